/*
 * Loads the page URL found in the "explainUrl" field of the C4000/M4014 response, or reports
 * msgDesc when msgCode is not 1.
 */
package com.belrarel.client.model.h5TypeMode;

import com.belrarel.client.activity.BaseActivity;
import com.belrarel.client.protocol.CommStringResponse;

import org.json.JSONObject;

/**
 * 奖励说明
 *
 */
public class H5Reward extends InterfaceH5TypeMode {

	public H5Reward(BaseActivity activity) {
		super(activity, "C4000/M4014");
	}

	@Override
	protected void onHttpSuccess(JSONObject json) {
		CommStringResponse resp = new CommStringResponse(context);
		resp.parse(json, "explainUrl");
		if (resp.msgCode == 1) {
			callBackIml.loadWebViewUrl(resp.desc);
		} else {
			callBackIml.loadError(resp.msgDesc);
		}
	}

}
