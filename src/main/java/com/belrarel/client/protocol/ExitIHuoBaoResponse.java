/*
 * Binds the whole response body into an ExitIHuoBaoModel through fastjson when msgCode is 1.
 * Otherwise, or when the body is absent or null, the model stays null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.ExitIHuoBaoModel;

import org.json.JSONObject;

public class ExitIHuoBaoResponse extends BaseResponse {
	public ExitIHuoBaoModel exitIHuoBaoModel;
	public ExitIHuoBaoResponse(Context context) {
		super(context);
	}
	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if(msgCode ==1){
			if(jobj.has("body") && !jobj.isNull("body")){
				JSONObject job = jobj.getJSONObject("body");
				// The body object is converted back to text so fastjson can bind it.
				exitIHuoBaoModel = JSON.parseObject(job instanceof JSONObject ? JSONObjectInstrumentation.toString(job) : job.toString(),ExitIHuoBaoModel.class);
			}
		}
	}
}
