/*
 * Reads the trading-password sign from body.sign. No msgCode check is made, so sign is set
 * whenever the body carries a non-null sign, and stays null otherwise.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

/**
 * 
 * @className：TradingPasswordResponse
 * @description：类描述：获取交易密码sign
 */
public class TradingPasswordResponse extends BaseResponse {
	
	public String sign;
	
	public TradingPasswordResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (!jobj.isNull("body") && jobj.has("body")) {
			JSONObject job= jobj.getJSONObject("body");
			if(!job.isNull("sign")&& job.has("sign")){
				sign=job.getString("sign");
			}
		}
	}


}
