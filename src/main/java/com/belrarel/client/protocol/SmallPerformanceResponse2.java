/*
 * Runs BaseResponse's parse first, then reads msgCode 1 replies into total and list, one parsed
 * SmallPerformance2 per element of body.list.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.SmallPerformance2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Repayment schedule of one loan (C3000/M3014): each element of body.list is read by
 * SmallPerformance2.parse.
 */
public class SmallPerformanceResponse2 extends BaseResponse {

	public SmallPerformanceResponse2(Context context) {
		super(context);
	}

	public int total;
	public List<SmallPerformance2> list;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			// The list exists only on msgCode 1, so other codes leave it null; a missing body or
			// list leaves it empty and total 0.
			list = new ArrayList<SmallPerformance2>();
			if (jobj.has("body") && !jobj.isNull("body")) {
				JSONObject j = jobj.getJSONObject("body");
				if (j.has("total") && !j.isNull("total")) {
					total = j.getInt("total");
				}
				if (j.has("list") && !j.isNull("list")) {
					JSONArray array = j.getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						SmallPerformance2 item = new SmallPerformance2();
						// An element that is not a JSON object makes getJSONObject throw, ending
						// onParse with that exception.
						item.parse(array.getJSONObject(i));
						list.add(item);
					}
				}
			}
		}
	}
}
