package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

/**
 * The H5 token (C8000/M8012) that H5TokenMode writes into the page cookie as appToken.
 */
public class H5M8012Response extends BaseResponse {
	public String h5token;

	public H5M8012Response(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		// A missing body or h5token leaves h5token null.
		if (jobj.has("body") && !jobj.isNull("body")) {
			JSONObject j = jobj.getJSONObject("body");
			if (j.has("h5token") && !j.isNull("h5token")) {
				h5token = j.getString("h5token");
			}
		}
	}
}
