/*
 * Parses a funds-flow page into total and a list of FundsFlow entries, which fastjson binds from
 * the items array.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.belrarel.client.model.FundsFlow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FundsFlowResponse extends BaseResponse {
	
	public FundsFlowResponse(Context context) {
		super(context);
	}
	
	public int total;
	
	public List<FundsFlow> list;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
        // This parse checks neither msgCode nor whether body is present. Both body and items are
        // required: getJSONObject or getJSONArray throws if either is missing, leaving list as the
        // empty list set first.
        list = new ArrayList<FundsFlow>();
        JSONObject j = jobj.getJSONObject("body");
        if (j.has("total") && !j.isNull("total")) {
            total = j.getInt("total");
        }
        
        JSONArray js = j.getJSONArray("items");
        // A zero-length array skips fastjson and keeps the empty list.
        if(js.length() != 0){
        	list = JSON.parseArray(js instanceof JSONArray ? JSONArrayInstrumentation.toString(js) : js.toString(), FundsFlow.class);
        }
	}
    
   

}
