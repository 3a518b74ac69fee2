/*
 * Parses the competing-products list and the isUpload flag from the body when msgCode is 1.
 * fastjson binds the list entries into CompetingProductsModel.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.belrarel.client.model.CompetingProductsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompetingProductsListResponse extends BaseResponse {
	public CompetingProductsListResponse(Context context) {
		super(context);
	}
	public List<CompetingProductsModel> competingProductsModel;
	public int isUpload;// 竞品是否有变化,0-不需要上传,1-需要上传
	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
        if (msgCode == 1) {
            if (!jobj.isNull("body") && jobj.has("body")) {
            	 JSONObject job = jobj.getJSONObject("body");
            	 if(job.has("isUpload") && !job.isNull("isUpload")){
            		 this.isUpload = job.getInt("isUpload");
            	 }
            	// The list key is required here: getJSONArray throws if it is missing or not an
            	// array, which aborts the parse after isUpload has already been set.
            	JSONArray js = job.getJSONArray("list"); 
            	// An empty array yields an empty ArrayList without going through fastjson, so the
            	// field is non-null whenever the list was read.
            	if(js.length()!=0){
            		competingProductsModel =  JSON.parseArray(js instanceof JSONArray ? JSONArrayInstrumentation.toString(js) : js.toString(), CompetingProductsModel.class);
            	}else{
            		competingProductsModel = new ArrayList<CompetingProductsModel>();
            	}
            }
        }
	}
}
