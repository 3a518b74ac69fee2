/*
 * Copies url, content and contract_info out of the body when the code is 1, each only if its key
 * exists.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

/**
 * 查看合同
 */
public class AgreementResponse extends BaseResponse {
	public String url;
	public String content;
	public String contract_info;
	
	public AgreementResponse(Context context) {
		super(context);
	}
	
	@Override
	protected void onParse(JSONObject j) throws Exception {
		super.onParse(j);
		if (msgCode == 1) {
			// The parameter is reused to point at the body, so the lookups below read body keys.
			j = j.getJSONObject("body");
			if (j.has("url")) {
				url = j.getString("url");
			}
			if(j.has("content")){
				content=j.getString("content");
			}
			if (j.has("contract_info")) {
				contract_info = j.getString("contract_info");
			}
		}
	}

}
