/*
 * Parses a subscription-detail reply. After the base parse, a reply with msgCode 1 and a non-null
 * body fills item through SubscriptionDetail.parse. Any other reply leaves item null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.SubscriptionDetail;

import org.json.JSONObject;

public class SubscriptionDetailResponse extends BaseResponse {
	public SubscriptionDetail item;
	
	public SubscriptionDetailResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if ((msgCode == 1) && !jobj.isNull("body") && jobj.has("body")) {
			JSONObject j = jobj.getJSONObject("body");
			item = new SubscriptionDetail();
			item.parse(j);
		}
	}

}
