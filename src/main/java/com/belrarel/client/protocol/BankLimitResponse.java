/*
 * For code 1 with a body, binds body.list to BankLimitMode objects with fastjson.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.belrarel.client.model.BankLimitMode;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 获取银行列表回调
 */
public class BankLimitResponse extends BaseResponse {

	public List<BankLimitMode> list;

	public BankLimitResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1 && jobj.has("body") && !jobj.isNull("body")) {
			jobj = jobj.getJSONObject("body");

			JSONArray js = jobj.getJSONArray("list");
			// An empty array leaves list null, as does any code other than 1, so callers see null
			// rather than an empty list.
			if (js.length() != 0) {
				list = JSON.parseArray(!(js instanceof JSONArray) ? js
						.toString() : JSONArrayInstrumentation.toString((JSONArray) js),
						BankLimitMode.class);
			}
		}
	}
}
