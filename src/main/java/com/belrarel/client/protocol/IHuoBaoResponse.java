/*
 * Uses fastjson to convert the reply's "body" object into a CurrentDetailBean when msgCode is 1.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.CurrentDetailBean;

import org.json.JSONObject;

public class IHuoBaoResponse extends BaseResponse {

	public IHuoBaoResponse(Context context) {
		super(context);
	}

	// 需要解析的数据
	public CurrentDetailBean bean;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			// Body has no presence check: getJSONObject throws JSONException if it is missing or
			// null, and the exception propagates from onParse.
			JSONObject jsonObject = jobj.getJSONObject("body");
			bean = com.alibaba.fastjson.JSONObject.parseObject(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject),
					CurrentDetailBean.class);
		}
	}
}
