/*
 * Reads invite records: first the totals allMoney, total and point from the body, then one
 * InviteRecord per element of its list array, each with its own nested list of InviteRecordChild
 * objects. Parsing happens only when msgCode is 1.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.belrarel.client.model.InviteRecord;
import com.belrarel.client.model.InviteRecordChild;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InviteRecordResponse extends BaseResponse {

	public InviteRecordResponse(Context context) {
		super(context);
	}

	public double allMoney;
	public int total;
	public String point;
	public List<InviteRecord> list;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			// The list is recreated on each parse with msgCode 1, so it is empty rather than null
			// when the array has no elements.
			list = new ArrayList<InviteRecord>();
			JSONObject j = jobj.getJSONObject("body");
			if (j.has("allMoney") && !j.isNull("allMoney"))
				allMoney = j.getDouble("allMoney");
			if (j.has("total") && !j.isNull("total"))
				total = j.getInt("total");
			if (j.has("point") && !j.isNull("point"))
				point = j.getString("point");
			
			JSONArray jArray = j.getJSONArray("list");
			if (jArray.length() != 0) {
				for(int i = 0; i < jArray.length(); i++) {
					InviteRecord item = com.alibaba.fastjson.JSONObject.parseObject(jArray.getString(i), InviteRecord.class);
					// Each element is read twice: fastjson binds the record from its text, then
					// the org.json element supplies the nested list array, which must exist or
					// getJSONArray throws.
					JSONArray jsonArray = jArray.getJSONObject(i).getJSONArray("list");
					item.setList(com.alibaba.fastjson.JSONObject.parseArray(!(jsonArray instanceof JSONArray) ? jsonArray.toString() : JSONArrayInstrumentation.toString(jsonArray),
							InviteRecordChild.class));
					list.add(item);
				}
			}
		}
	}
}
