/*
 * For code 1, reads body.list into IHuoBaoJiaoYiRecord objects and reads macthingAmount. A missing
 * body or list, or an empty array, still ends with an empty list, because the final null check
 * fills it in.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.belrarel.client.model.IHuoBaoJiaoYiRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseRecordResponse extends BaseResponse {

	public List<IHuoBaoJiaoYiRecord> list;
	public double macthingAmount;

	public BaseRecordResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			if (jobj.has("body") && !jobj.isNull("body")) {
				JSONObject job = jobj.getJSONObject("body");
				if (job.has("list") && !job.isNull("list")) {
					JSONArray js = job.getJSONArray("list");
					if (js.length() != 0) {
						list = JSON.parseArray(!(js instanceof JSONArray) ? js
								.toString() : JSONArrayInstrumentation.toString((JSONArray) js),
								IHuoBaoJiaoYiRecord.class);
					}
				}
				if (job.has("macthingAmount") && !job.isNull("macthingAmount")) {
					macthingAmount = job.getDouble("macthingAmount");
				}
			}
			// Reached only on code 1; on other codes list stays null.
			if (list == null) {
				list = new ArrayList<IHuoBaoJiaoYiRecord>();
			}
		}
	}
}
