/*
 * Turns a body that is a JSON array into a list of YesterdayIncome items, each filled by its own
 * parse method.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.YesterdayIncome;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssetsDailyBeneficialResponse extends BaseResponse {
	public List<YesterdayIncome> list;
	
	public AssetsDailyBeneficialResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject json) throws Exception {
		super.onParse(json);
		 // The list is created before the code check, so callers get an empty list, not null, on
		 // error codes too.
		 list=new ArrayList<YesterdayIncome>();
		if (msgCode == 1 && !json.isNull("body") && json.has("body")) {
			JSONArray jArray = json.getJSONArray("body");
			if (jArray.length() != 0) {
				for (int i = 0; i < jArray.length(); i++) {
					YesterdayIncome item = new YesterdayIncome();
					item.parse(jArray.getJSONObject(i));
					list.add(item);
				}
			}
		}
	}

}
