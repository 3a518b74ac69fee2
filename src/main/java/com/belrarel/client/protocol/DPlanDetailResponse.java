package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.DPDetailModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plan detail cards (C4000/M4017, C5000/M5007): the body bound to DPDetailModel. The card that
 * carries "chartInfo" is drawn by the chart screen, so its index in explainList is kept in
 * chartInfoPosition for the detail screen to skip; -1 when there is none.
 */
public class DPlanDetailResponse extends BaseResponse {
	public DPDetailModel item;
	public int chartInfoPosition = -1;

	public DPlanDetailResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1 && jobj.has("body") && !jobj.isNull("body")) {
			JSONObject j = jobj.getJSONObject("body");
			item = com.alibaba.fastjson.JSONObject.parseObject(JSONObjectInstrumentation.toString(j), DPDetailModel.class);
			if (j.has("explainList") && !j.isNull("explainList")) {
				JSONArray array = j.getJSONArray("explainList");
				for (int i = 0; i < array.length(); i++) {
					JSONObject label = array.optJSONObject(i);
					if (label != null && label.has("chartInfo")) {
						chartInfoPosition = i;
					}
				}
			}
		}
	}
}
