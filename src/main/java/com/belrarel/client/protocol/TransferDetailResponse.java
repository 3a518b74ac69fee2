/*
 * Binds the transfer-detail body to the caller-supplied class cls with fastjson and casts the
 * result to TransterDetailMode. No msgCode check is made, and a missing or null body leaves the
 * field null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.TransterDetailMode;

import org.json.JSONObject;

public class TransferDetailResponse extends BaseResponse {
	public TransterDetailMode transterDetailMode;

	public TransferDetailResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj,Class<?> cls) throws Exception {
		super.onParse(jobj,cls);
		if (jobj.has("body") && !jobj.isNull("body")) {
			JSONObject job = jobj.getJSONObject("body");
			// The cast throws ClassCastException when cls is neither TransterDetailMode nor a
			// subtype of it.
			transterDetailMode = (TransterDetailMode) com.alibaba.fastjson.JSONObject.parseObject(JSONObjectInstrumentation.toString(job), cls);
		}
	}
}
