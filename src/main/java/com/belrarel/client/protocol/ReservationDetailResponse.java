package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.ReservationDetail;

import org.json.JSONObject;

/**
 * One booking (CT3000/MT3004): the body is read into item by ReservationDetail.parse.
 */
public class ReservationDetailResponse extends BaseResponse {
	public ReservationDetail item;

	public ReservationDetailResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		// item stays null unless msgCode is 1 and a non-null body is present.
		if (msgCode == 1 && jobj.has("body") && !jobj.isNull("body")) {
			item = new ReservationDetail();
			item.parse(jobj.getJSONObject("body"));
		}
	}
}
