/*
 * Reads the unread red-packet and coupon counts. Whenever the body is present and non-null, it is
 * bound by fastjson to the caller's cls and cast to RedCircle, whatever msgCode is.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.utils.rxjavaBean.RedCircle;

import org.json.JSONObject;

/**
 * 
 * @className：UnReadCountOfRedAndCouponResponse
 */
public class UnReadCountOfRedAndCouponResponse extends BaseResponse {
	public RedCircle bean;

	public UnReadCountOfRedAndCouponResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj,Class<?> cls) throws Exception {
		super.onParse(jobj,cls);
		if (!jobj.isNull("body") && jobj.has("body")) {
			JSONObject job= jobj.getJSONObject("body");
			// A cls that is neither RedCircle nor a subtype of it makes this cast throw.
			bean= (RedCircle) JSON.parseObject(JSONObjectInstrumentation.toString(job),cls);
		}
	}


}
