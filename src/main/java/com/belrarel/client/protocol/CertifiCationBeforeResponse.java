/*
 * Binds the whole response body into a CertificationBeforeModel2 through fastjson once the base
 * parse has run. The model stays null when the body is absent or JSON null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.CertificationBeforeModel2;

import org.json.JSONObject;

public class CertifiCationBeforeResponse extends BaseResponse {
	public CertificationBeforeModel2 certifiCationBeforeModel;
	public CertifiCationBeforeResponse(Context context) {
		super(context);
	}
	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
        if (!jobj.isNull("body") && jobj.has("body")) {
        	JSONObject job = jobj.getJSONObject("body");
        	// The body object is turned back into text and handed to fastjson, which maps its keys
        	// onto the model's properties.
        	certifiCationBeforeModel =  JSON.parseObject(
        			job instanceof JSONObject ? JSONObjectInstrumentation.toString(job) : job.toString(),
        			CertificationBeforeModel2.class);
        }
	}

}
