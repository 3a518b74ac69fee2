/*
 * Parses the total-amount reply. When msgCode is 1, the whole body is re-serialized with
 * JSONObjectInstrumentation.toString and bound by fastjson to UserAssets. currentTitle is then
 * read separately, only when present and non-null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.UserAssets;

import org.json.JSONObject;

/**
 * 
 * @className：TotalAmountResponse
 * @description：动态获取title
 */

public class TotalAmountResponse extends BaseResponse {

	public TotalAmountResponse(Context context) {
		super(context);
	}

	public UserAssets userAssets;
	// 标题
	public String currentTitle;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			JSONObject j = jobj.getJSONObject("body");
			// A missing body has already made getJSONObject throw, so nothing is bound in that
			// case.
			userAssets = com.alibaba.fastjson.JSONObject.parseObject(JSONObjectInstrumentation.toString(j), UserAssets.class);
			if (j.has("currentTitle") && !j.isNull("currentTitle")) {
				currentTitle = j.getString("currentTitle");
			}
		}
	}

}
