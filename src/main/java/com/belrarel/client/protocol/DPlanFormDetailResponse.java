/*
 * Reads total and the loans array from the body when msgCode is 1. fastjson binds each loan into
 * DPlanFormDetailItemResponse.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import org.json.JSONObject;

public class DPlanFormDetailResponse extends BaseResponse {
	
	public DPlanFormDetailResponse(Context context) {
		super(context);
	}
	public int total;
	public List<DPlanFormDetailItemResponse> loans;
	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
        if (msgCode == 1) {
        	 JSONObject job = jobj.getJSONObject("body");
        	 if(job.has("total") && !job.isNull("total")){
        		 this.total = job.getInt("total");
        	 }
        	 if(job.has("loans") && !job.isNull("loans")){
                 // loans stays null when the key is absent or null, so callers must check it
                 // before use.
                 loans =  JSONArray.parseArray(job.getString("loans"), DPlanFormDetailItemResponse.class);
             }
        }
	}
}
