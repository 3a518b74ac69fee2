/*
 * Copies the reply body into a DepositBuy model whenever a body is present, without checking
 * msgCode. The body is written back to JSON text through the instrumentation helper, and fastjson
 * maps that text onto the model.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.DepositBuy;

import org.json.JSONObject;

public class JoinDepositResponse extends BaseResponse {
	public JoinDepositResponse(Context context) {
		super(context);
	}

	public DepositBuy deposiBuy;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		// Without a body, deposiBuy keeps its previous value, which is null on a new instance.
		if (jobj.has("body") && !jobj.isNull("body")) {
			JSONObject job = jobj.getJSONObject("body");
			deposiBuy = com.alibaba.fastjson.JSONObject.parseObject(!(job instanceof JSONObject) ? job.toString() : JSONObjectInstrumentation.toString((JSONObject)job), DepositBuy.class);
		}
	}
}
