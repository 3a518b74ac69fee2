/*
 * Reads a successful reply (code 1) into the available balance, the red bag total, a list of
 * AddBookingDetail items, three safely* strings and an itemInfo string map. BaseResponse.onParse
 * runs first so msgCode is set before the check; on any other code every field keeps its default.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.AddBookingDetail;
import com.belrarel.client.utils.JsonToMapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 活期宝-存入
 * 
 */
public class AddBookingResponse extends BaseResponse {
	public double available;// Float 用户可用余额
	public List<AddBookingDetail> list;
	public int redBagTotal;
	public Map<String, String> itemInfo = new HashMap<String, String>();
	public String safelyExplain;
	public String safelyTitle;
	public String safelyUrl;

	public AddBookingResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject j) throws Exception {
		super.onParse(j);
		if(msgCode==1){
			JSONObject job = j.getJSONObject("body");
			if (job.has("available") && !job.isNull("available")) {
				available = job.getDouble("available");
			}
			if(job.has("redBagTotal") && !job.isNull("redBagTotal")){
				redBagTotal = job.getInt("redBagTotal");
			}
			// Only an absent key gives the empty list; when the key is present, fastjson parses
			// its raw text into items.
			if(job.has("list")){
				list = com.alibaba.fastjson.JSONObject.parseArray(job.getString("list"), AddBookingDetail.class);
			}else{
			    list=new ArrayList<AddBookingDetail>();
			  }
			  	if (job.has("safelyExplain")&&!job.isNull("safelyExplain")) {
					safelyExplain = job.getString("safelyExplain");
				}
				if (job.has("safelyUrl")&&!job.isNull("safelyUrl")) {
					safelyUrl = job.getString("safelyUrl");
				}
				if (job.has("safelyTitle")&&!job.isNull("safelyTitle")) {
					safelyTitle = job.getString("safelyTitle");
				}
			  // itemInfo has no has check, so a body without it makes getJSONObject throw; parse
			  // then returns false, while the fields set above stay filled.
			  itemInfo = JsonToMapUtil.toMap(job
						.getJSONObject("itemInfo"));


		}
	}

}
