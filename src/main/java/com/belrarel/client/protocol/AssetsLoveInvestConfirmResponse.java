/*
 * Reads the plan data for leaving a plan: ids, remaining and regular principal, red bag total,
 * period, an explanation string and an itemInfo map. The response code is not checked. A body key
 * that is missing or null leaves its field at the default, so id and planId, being boxed Longs,
 * stay null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.utils.JsonToMapUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 爱心投用户确认退出爱心投时获得的数据
 */
public class AssetsLoveInvestConfirmResponse extends BaseResponse {

	public AssetsLoveInvestConfirmResponse(Context context) {
		super(context);
	}


	public Long id;// 用户计划id
	public Long planId;// 计划id

	public double overAmount;// float 2 计划剩余本金
	public double regularAmount;// float 计划持有本金(定期)
	public int redBagTotal;// int Y 可用红包
	public int period;// int N 投资期限（月）
	public Map<String, String> itemInfo = new HashMap<String, String>();
	public String addInsterestExplain;


	@Override
	protected void onParse(JSONObject json) throws Exception {
		super.onParse(json);
		if (json != null) {
			// A missing body makes getJSONObject throw, and parse then reports false.
			json = json.getJSONObject("body");
			if (json.has("id")&&!json.isNull("id")) {// int Y 用户计划id
				this.id = json.getLong("id");
			}
			if (json.has("planId")&&!json.isNull("planId")) {
				this.planId = json.getLong("planId");
			}
			// 剩余本金对应字段 point
			if (json.has("point")&&!json.isNull("point")) {
				this.overAmount = json.getDouble("point");
			}
			if (json.has("regularAmount")&&!json.isNull("regularAmount")) {
				this.regularAmount = json.getDouble("regularAmount");
			}
			if (json.has("redBagTotal")&&!json.isNull("redBagTotal")) {
				this.redBagTotal = json.getInt("redBagTotal");
			}
			if (json.has("period")&&!json.isNull("period")) {
				this.period = json.getInt("period");
			}
			if (json.has("addInsterestExplain")&&!json.isNull("addInsterestExplain")) {
				this.addInsterestExplain = json.getString("addInsterestExplain");
			}
			// itemInfo has no has check, so a body without it throws after the fields above are
			// already set.
			itemInfo = JsonToMapUtil.toMap(json
					.getJSONObject("itemInfo"));
		}
	}

}
