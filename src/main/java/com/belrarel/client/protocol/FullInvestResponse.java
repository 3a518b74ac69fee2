/*
 * Parses a full-invest page when msgCode is 1: the plansBuy flag, total, and a list of
 * AssetsFullInvest bound by fastjson.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belrarel.client.model.AssetsFullInvest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FullInvestResponse extends BaseResponse {
	
	public FullInvestResponse(Context context) {
		super(context);
	}
	public int plansBuy;// 1可以购买理财计划 0 不可购买回款理财计划
	public List<AssetsFullInvest> list;
    public int total;
	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
        if (msgCode == 1) {
        	// list is reset to empty before the body is read, so an absent or null list key yields
        	// an empty list, while a missing body makes getJSONObject throw.
        	list = new ArrayList<AssetsFullInvest>();
        	JSONObject j = jobj.getJSONObject("body");
        	if(j.has("plansBuy") && !j.isNull("plansBuy")){
        		plansBuy = j.getInt("plansBuy");
        	}
        	if(j.has("list") && !j.isNull("list")){
        		list = JSON.parseArray(j.getString("list"), AssetsFullInvest.class);
        	}
            if(j.has("total") && !j.isNull("total")){
            	total = j.getInt("total");
            }

        }
	}
}
