/*
 * Passes the CT4000/MT4005 path to the base class; on a parsed msgCode of 1 the "content" field
 * goes to the callback as page data, otherwise the server's msgDesc is reported as an error.
 */
package com.belrarel.client.model.h5TypeMode;

import com.belrarel.client.activity.BaseActivity;
import com.belrarel.client.protocol.CommStringResponse;

import org.json.JSONObject;

public class H54005Mode extends InterfaceH5TypeMode {

	public H54005Mode(BaseActivity activity) {
		super(activity, "CT4000/MT4005");
	}

	@Override
	protected void onHttpSuccess(JSONObject json) {
		CommStringResponse resp = new CommStringResponse(context);
		resp.parse(json, "content");
		if (resp.msgCode == 1) {
			callBackIml.loadDataWithBaseURL(resp.desc);
		} else {
			callBackIml.loadError(resp.msgDesc);
		}
	}

}
