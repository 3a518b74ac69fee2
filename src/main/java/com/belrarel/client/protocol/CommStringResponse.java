/*
 * Pulls one string from the response body into desc, using the key the caller passes.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class CommStringResponse extends BaseResponse {
	
	public CommStringResponse(Context context) {
		super(context);
	}
	public String desc;//消息提示...
	@Override
	protected void onParse(JSONObject jobj, String key) throws Exception {
		super.onParse(jobj);
        if (!jobj.isNull("body") && jobj.has("body")) {
        	JSONObject job = jobj.getJSONObject("body");
        	// If the key is missing or null in the body, desc keeps its earlier value.
        	if(!job.isNull(key) && job.has(key)){
        		desc = job.getString(key);
        	}
        }
	}
}
