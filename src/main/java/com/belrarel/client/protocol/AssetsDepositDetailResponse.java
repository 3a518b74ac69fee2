/*
 * Maps the whole body of a code-1 reply onto one AssetsDepositDetail with fastjson.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.AssetsDepositDetail;

import org.json.JSONObject;

/**
 * 定期理财-存单明细
 * 
 */
public class AssetsDepositDetailResponse extends BaseResponse {

	public AssetsDepositDetail item;

	public AssetsDepositDetailResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			item = new AssetsDepositDetail();
			jobj = jobj.getJSONObject("body");
			// The instanceof test holds for the object getJSONObject returns, so fastjson reads
			// text from JSONObjectInstrumentation.toString, and its result replaces the object
			// made just above.
			item = com.alibaba.fastjson.JSONObject.parseObject(!(jobj instanceof JSONObject) ? jobj
					.toString() : JSONObjectInstrumentation.toString((JSONObject) jobj),
					AssetsDepositDetail.class);
		}
	}

}
