package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belrarel.client.model.AssetsBuyDebt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The debts the user bought (CT2000/MT2001): body.list bound to AssetsBuyDebt.
 */
public class USubscriptionResponse2 extends BaseResponse {

	public USubscriptionResponse2(Context context) {
		super(context);
	}

	public int total;
	public List<AssetsBuyDebt> list;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			// The caller reads list.size() on msgCode 1, so the list is never null then.
			list = new ArrayList<AssetsBuyDebt>();
			JSONObject j = jobj.getJSONObject("body");
			if (j.has("total") && !j.isNull("total")) {
				total = j.getInt("total");
			}
			if (j.has("list") && !j.isNull("list")) {
				list = JSON.parseArray(j.getString("list"), AssetsBuyDebt.class);
			}
		}
	}
}
