/*
 * Parses the my-assets reply. When msgCode is 1, the body is bound as a whole to UserAssets. A set
 * of scalar fields (URL, title, per-category asset amounts, red-packet amount, interest count,
 * image URL) is also copied straight from the body into public fields.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.UserAssets;

import org.json.JSONObject;

/**
 * 
 * @className：UserAssetsResponse
 * @description：我的资产
 */

public class UserAssetsResponse extends BaseResponse {

	public UserAssetsResponse(Context context) {
		super(context);
	}

	public UserAssets userAssets;

	public String currentDetailUrl;
	
	//标题
	public String currentTitle;
	
	//筋斗云
	public double planAssets ;
	//贷款资产
	public double loanAssets ;
	//散标资产
	public double regularAssets ;
	//活期资产
	public double currentAssets ;
	//其他资产
	public double otherAssets ;
	
	//红包金额
	public double redBagAmount;
	
	//更多的利息
	public int addInterestNum;

	//g更多收益页头一张背景图
	public String topImgUrl;

	//新手拿返利活动
	public double demandAssets ;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			// A missing body throws here, before any field is set.
			JSONObject j = jobj.getJSONObject("body");
			userAssets = com.alibaba.fastjson.JSONObject.parseObject(JSONObjectInstrumentation.toString(j), UserAssets.class);
			
			// Each optional key is read only when present and non-null. Otherwise the field keeps
			// its previous value, which on a fresh response is null for strings and 0 for numbers.
			if (j.has("currentDetailUrl") && !j.isNull("currentDetailUrl")) {
				currentDetailUrl = j.getString("currentDetailUrl");
			}
			if (j.has("currentTitle") && !j.isNull("currentTitle")) {
				currentTitle = j.getString("currentTitle");
			}
			
			//资产列表
			if(j.has("planAssets") && !j.isNull("planAssets")){
				// getDouble accepts numbers and numeric strings, so "12.50" reads as 12.5. A
				// non-numeric string throws JSONException and stops the rest of the parse.
				planAssets = j.getDouble("planAssets");
			}
			if(j.has("loanAssets") && !j.isNull("loanAssets")){
				loanAssets = j.getDouble("loanAssets");
			}
			if(j.has("regularAssets") && !j.isNull("regularAssets")){
				regularAssets = j.getDouble("regularAssets");
			}
			if(j.has("currentAssets") && !j.isNull("currentAssets")){
				currentAssets = j.getDouble("currentAssets");
			}
			if(j.has("otherAssets") && !j.isNull("otherAssets")){
				otherAssets = j.getDouble("otherAssets");
			}
			if(j.has("redBagAmount") && !j.isNull("redBagAmount")){
				redBagAmount = j.getDouble("redBagAmount");
			}
			if(j.has("addInterestNum") && !j.isNull("addInterestNum")){
				// getInt truncates a fractional number, so 3.7 becomes 3.
				addInterestNum = j.getInt("addInterestNum");
			}
			if(j.has("topImgUrl") && !j.isNull("topImgUrl")){
				topImgUrl = j.getString("topImgUrl");
			}
			// 新手拿返利活动
			if(j.has("demandAssets") && !j.isNull("demandAssets")){
				demandAssets = j.getDouble("demandAssets");
			}
		}
	}

}
