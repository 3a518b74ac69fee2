package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.UZhaiQuanTransferredDetail;
import com.belrarel.client.model.UZhaiQuanTransferredDetailItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A finished debt transfer (CT2000/MT2006): the body itself is the header item, and body.list
 * holds one row per buyer.
 */
public class UZhaiQuanTransferredDetailResponse extends BaseResponse {
	public UZhaiQuanTransferredDetail item;
	public List<UZhaiQuanTransferredDetailItem> list;

	public UZhaiQuanTransferredDetailResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			// On msgCode 1 both are non-null, since the caller adds the list and reads the item.
			item = new UZhaiQuanTransferredDetail();
			list = new ArrayList<UZhaiQuanTransferredDetailItem>();
			if (jobj.has("body") && !jobj.isNull("body")) {
				JSONObject j = jobj.getJSONObject("body");
				item.parse(j);
				if (j.has("list") && !j.isNull("list")) {
					JSONArray array = j.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						UZhaiQuanTransferredDetailItem row = new UZhaiQuanTransferredDetailItem();
						row.parse(array.getJSONObject(i));
						list.add(row);
					}
				}
			}
		}
	}
}
