package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.UZhaiQuanDetail;

import org.json.JSONObject;

/**
 * Detail of a transferable or transferring debt (CT2000/MT2004, CT2000/MT2005): the body is read
 * into item by UZhaiQuanDetail.parse.
 */
public class UZhaiQuanDetailResponse extends BaseResponse {
	public UZhaiQuanDetail item;

	public UZhaiQuanDetailResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1 && jobj.has("body") && !jobj.isNull("body")) {
			item = new UZhaiQuanDetail();
			item.parse(jobj.getJSONObject("body"));
		}
	}
}
