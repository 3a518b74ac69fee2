package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.UInvestSCDetail;

import org.json.JSONObject;

/**
 * Detail of one bought loan (C3000/M3010): the body, including its userInfoList, is read into
 * item by UInvestSCDetail.parse.
 */
public class AssetsUSCDetailResponse extends BaseResponse {
	public UInvestSCDetail item;

	public AssetsUSCDetailResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		// item stays null unless msgCode is 1 and a non-null body is present.
		if (msgCode == 1 && jobj.has("body") && !jobj.isNull("body")) {
			JSONObject j = jobj.getJSONObject("body");
			item = new UInvestSCDetail();
			item.parse(j);
		}
	}
}
