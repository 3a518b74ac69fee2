/*
 * Uses fastjson to bind the reply's "body" object to an IHuoBaoPlanBO in the two-argument onParse
 * override.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.IHuoBaoPlanBO;

import org.json.JSONObject;

/**
 * 返回爱活宝计划
 */
public class IHuoBaoPlanResponse extends BaseResponse {

	public IHuoBaoPlanBO iHuobaoPlanMode;

	public IHuoBaoPlanResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj, Class<?> cls) throws Exception {
		super.onParse(jobj, cls);
		// No msgCode test is made here; only whether body is present and non-null decides if the
		// plan is parsed.
		if (jobj.has("body") && !jobj.isNull("body")) {
			JSONObject job = jobj.getJSONObject("body");
			iHuobaoPlanMode = com.alibaba.fastjson.JSONObject.parseObject(!(job instanceof JSONObject) ? job.toString() : JSONObjectInstrumentation.toString(job),
					IHuoBaoPlanBO.class);
		}
	}
}
