/*
 * Reads questionUrl from the body without checking the response code, so it is set whenever the
 * body carries it.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

/**
 * 定期理财-退出定存确认
 */
public class AssetsDepositExitConfirmResponse extends BaseResponse {

	public String questionUrl;

	public AssetsDepositExitConfirmResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject json) throws Exception {
		super.onParse(json);
		// Both tests must pass, so a missing or null body leaves questionUrl null.
		if (null != json && !json.isNull("body") && json.has("body")) {
			JSONObject jsonObject = json.getJSONObject("body");
			if (!jsonObject.isNull("questionUrl")
					&& jsonObject.has("questionUrl")) {
				questionUrl = jsonObject.getString("questionUrl");
			}
		}
	}

}
