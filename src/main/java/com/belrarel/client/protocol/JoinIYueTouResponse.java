/*
 * Maps the reply body onto a JoinIyuetouModel whenever a body is present, without checking
 * msgCode. The body is turned back into JSON text through the instrumentation helper and handed to
 * fastjson.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.JoinIyuetouModel;

import org.json.JSONObject;

/**
 * 加入爱悦投fragment response
 */
public class JoinIYueTouResponse extends BaseResponse {
	public JoinIYueTouResponse(Context context) {
		super(context);
	}

	public JoinIyuetouModel joinIyuetouModel;
	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		// getJSONObject throws if body holds something other than an object, such as an array or a
		// string.
		if (jobj.has("body") && !jobj.isNull("body")) {
			JSONObject job = jobj.getJSONObject("body");
			joinIyuetouModel = com.alibaba.fastjson.JSONObject.parseObject(!(job instanceof JSONObject) ? job.toString() : JSONObjectInstrumentation.toString((JSONObject)job), JoinIyuetouModel.class);
		}
	}
}
