/*
 * Binds the body of a successful response (msgCode 1) to a UserAssets object with fastjson, going
 * through a string form of the body. Other codes leave userAssets null, and a missing body throws.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.UserAssets;

import org.json.JSONObject;

public class RemainAmountResponse extends
		BaseResponse {

	public UserAssets userAssets;
	
	public RemainAmountResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (this.msgCode == 1) {
            JSONObject j = jobj.getJSONObject("body");
            
            userAssets = com.alibaba.fastjson.JSONObject.parseObject(JSONObjectInstrumentation.toString(j), UserAssets.class);            
        }
	}

}
