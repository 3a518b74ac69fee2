/*
 * Binds the body of a code-1 reply onto a UserAssets object with fastjson, using the text from
 * JSONObjectInstrumentation.toString.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.UserAssets;

import org.json.JSONObject;

public class AssetsFullInvestTitleResponse extends BaseResponse {

	public UserAssets userAssets;

	public AssetsFullInvestTitleResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			// A missing body makes getJSONObject throw, so parse returns false and userAssets
			// stays null.
			jobj = jobj.getJSONObject("body");
			userAssets = com.alibaba.fastjson.JSONObject.parseObject(!(jobj instanceof JSONObject) ? jobj
					.toString() : JSONObjectInstrumentation.toString((JSONObject) jobj),
							UserAssets.class);
		}
	}
}
