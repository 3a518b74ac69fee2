/*
 * Parses the user-centre totals: total assets, total profit, last profit and available balance.
 * Each is read from body as a double, only when present and non-null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

/**
 * 
 * @className：UserCenterResponse
 * @description：类描述：用户中心
 */
public class UserCenterResponse extends BaseResponse{

	public UserCenterResponse(Context context) {
		super(context);
	}
	
	public double totalAssets;
	public double totalProfit;
	public double lastProfit;
	public double available;
	
	@Override
	protected void onParse(JSONObject json) throws Exception {
		super.onParse(json);
		// This gates only on the input being non-null, not on msgCode, so a reply with any msgCode
		// still has its body read. getJSONObject throws if body is missing or is not an object.
		if(json != null){
			JSONObject jsonObject = json.getJSONObject("body");
			if (jsonObject.has("totalAssets") && !jsonObject.isNull("totalAssets")) {
				totalAssets = jsonObject.getDouble("totalAssets");
			}
			if (jsonObject.has("totalProfit") && !jsonObject.isNull("totalProfit")) {
				totalProfit = jsonObject.getDouble("totalProfit");
			}
			if (jsonObject.has("lastProfit") && !jsonObject.isNull("lastProfit")) {
				lastProfit = jsonObject.getDouble("lastProfit");
			}
			if (jsonObject.has("available") && !jsonObject.isNull("available")) {
				available = jsonObject.getDouble("available");
			}
		}
	}
}
