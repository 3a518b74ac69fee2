/*
 * Parses a paged debt-transfer list. When msgCode is 1, total is read, and each element of
 * body.list is re-serialized and bound one by one to AssetsDebtTransfer with fastjson.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.AssetsDebtTransfer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @className：UZhaiQuanResponse
 */
public class UZhaiQuanResponse  extends BaseResponse{

	public UZhaiQuanResponse(Context context) {
		super(context);
	}

	public int total;

	public List<AssetsDebtTransfer> list;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if(msgCode == 1){
			// The list is recreated on every parse with msgCode 1, so an absent list, a null list
			// or an empty array all give an empty list. total keeps its previous value when the
			// key is absent or null.
			list  = new ArrayList<AssetsDebtTransfer>();
			JSONObject j = jobj.getJSONObject("body");
			if( j.has("total") && !j.isNull("total")){
				total=j.getInt("total");
			}
			if(j.has("list") && !j.isNull("list")){
				JSONArray array = j.getJSONArray("list");
				if(!(array.length() == 0)){
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						list.add(com.alibaba.fastjson.JSONObject.parseObject(JSONObjectInstrumentation.toString(jsonObject), AssetsDebtTransfer.class));
					}
				}
			}

		}
	}
	
}
