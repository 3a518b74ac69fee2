/*
 * Reads one paged list reply. When msgCode is 1, it copies the body's optional columnTitle and
 * total, then turns the body's list array into BelrarelPublicModel objects through fastjson. In
 * that case the body and its list must both be present, or org.json throws and parsing stops.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.belrarel.client.model.BelrarelPublicModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BelrarelPublicResponse extends BaseResponse {
	
	public BelrarelPublicResponse(Context context) {
		super(context);
	}

	public List<BelrarelPublicModel> arrays = new ArrayList<BelrarelPublicModel>(); 
	public String columnTitle;
	public int total;
	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			JSONObject j = jobj.getJSONObject("body");
			if(j.has("columnTitle")){
				columnTitle = j.getString("columnTitle");
			}
			if(j.has("total")){
				total = j.getInt("total");
			}
			JSONArray js = j.getJSONArray("list");
			// An empty list leaves arrays at its current value, which on a new instance is the
			// empty list from the field initializer, so callers still get a non-null list.
			if(js.length() != 0){
				arrays = com.alibaba.fastjson.JSONObject.parseArray(!(js instanceof JSONArray) ? js.toString() : JSONArrayInstrumentation.toString((JSONArray)js), BelrarelPublicModel.class);
			}
		}		
	}
}
