/*
 * Builds a list of AssetsLoveInvestAutoItem from body.list plus body.total, without checking the
 * response code; each item is made with the stored Context and fills itself.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.AssetsLoveInvestAutoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssetsLoveInvestAutoItemResponse extends BaseResponse {

	public int total;
	public List<AssetsLoveInvestAutoItem> list;
	/**
	 * Kept here because the base class keeps its context private and each item's constructor needs
	 * one.
	 */
	private Context context;

	public AssetsLoveInvestAutoItemResponse(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onParse(JSONObject json) throws Exception {
		super.onParse(json);
		if (json != null) {
			// Reset on every parse with non-null json, so a missing body or list yields an empty
			// list.
			list = new ArrayList<AssetsLoveInvestAutoItem>();
			if (json.has("body") && !json.isNull("body")) {
				JSONObject j = json.getJSONObject("body");
				if (j.has("total") && !j.isNull("total")) {
					total = j.getInt("total");
				}
				if (j.has("list") && !j.isNull("list")) {
					JSONArray jArray = j.getJSONArray("list");
					if (jArray.length() != 0) {
						for (int i = 0; i < jArray.length(); i++) {
							AssetsLoveInvestAutoItem item = new AssetsLoveInvestAutoItem(
									context);
							item.parse(jArray.getJSONObject(i));
							list.add(item);
						}
					}
				}
			}
		}
	}

}
