/*
 * Fills total and a list of AssetsLoveInvest from body.total and body.list, binding each array
 * element with fastjson. The response code is not checked. Once json is non-null the list is reset
 * to empty, so a missing body or list leaves it empty and total at its default.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.AssetsLoveInvest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的资产爱心投计划列表
 */
public class AssetsLoveInvestResponse extends BaseResponse {

	public int total;
	public List<AssetsLoveInvest> list;

	public AssetsLoveInvestResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (jobj != null) {
			list = new ArrayList<AssetsLoveInvest>();
			if (jobj.has("body") && !jobj.isNull("body")) {
				JSONObject j = jobj.getJSONObject("body");
				if (j.has("total") && !j.isNull("total")) {
					total = j.getInt("total");
				}
				if (j.has("list") && !j.isNull("list")) {
					JSONArray jArray = j.getJSONArray("list");
					if (jArray.length() != 0) {
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject json = jArray.getJSONObject(i);
							// The instanceof test holds for each element, so it is serialised by
							// JSONObjectInstrumentation.toString before fastjson binds it.
							AssetsLoveInvest item = com.alibaba.fastjson.JSONObject.parseObject(
									!(json instanceof JSONObject) ? json
											.toString() : JSONObjectInstrumentation.toString((JSONObject) json),
									AssetsLoveInvest.class);
							list.add(item);
						}
					}
				}
			}
		}
	}

}
