/*
 * Parses a plan form when msgCode is 1. loanDesc is read as text, and detail, amountDistribute and
 * periodDistribute are each bound by fastjson from their own sub-object text. Each of the four
 * stays null when its key is absent or JSON null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.DPlanFormDetailAmt;
import com.belrarel.client.model.DPlanFormDistribute;

import org.json.JSONObject;

public class DPlanFormResponse extends BaseResponse {
	
	public DPlanFormResponse(Context context) {
		super(context);
	}
	public String loanDesc;
	public DPlanFormDetailAmt detail;
	public DPlanFormDistribute amountDistribute;
	public DPlanFormDistribute periodDistribute;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
        if (msgCode == 1) {
        	JSONObject job = jobj.getJSONObject("body");
        	if(job.has("loanDesc") && !job.isNull("loanDesc")){
        		this.loanDesc = job.getString("loanDesc");
        	}
        	if(job.has("detail") && !job.isNull("detail")){
        		// Each nested object is taken as a string and handed to fastjson, which maps its
        		// keys onto the model class.
        		this.detail = com.alibaba.fastjson.JSONObject.parseObject(job.getString("detail"),DPlanFormDetailAmt.class);
        	}
        	if(job.has("amountDistribute") && !job.isNull("amountDistribute")){
        		this.amountDistribute = com.alibaba.fastjson.JSONObject.parseObject(job.getString("amountDistribute"),DPlanFormDistribute.class);
        	}
        	// amountDistribute and periodDistribute share the DPlanFormDistribute type but come
        	// from separate keys.
        	if(job.has("periodDistribute") && !job.isNull("periodDistribute")){
        		this.periodDistribute = com.alibaba.fastjson.JSONObject.parseObject(job.getString("periodDistribute"),DPlanFormDistribute.class);
        	}
        }
	}
}
