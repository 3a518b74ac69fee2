/*
 * Parses the home-tab activity list. Each element of body.list is bound by fastjson to the class
 * the caller passes as cls.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.TabH5Action;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页 tab活动
 *
 */
public class TabH5ActionResponse extends StartResponse {
	public List<TabH5Action> list;
	
	public TabH5ActionResponse(Context context) {
		super(context);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected void onParse(JSONObject jobj,Class<?> cls) throws Exception {
		super.onParse(jobj,cls);
		if((msgCode == 1)){
			// When msgCode is 1, the list is reset to empty first, so a body with no list or a
			// null list gives an empty list rather than null. A missing body makes getJSONObject
			// throw.
			list = new ArrayList<TabH5Action>();
			JSONObject j = jobj.getJSONObject("body");
			if(j.has("list") && !j.isNull("list")){
				list = (List<TabH5Action>) (List<?>) com.alibaba.fastjson.JSONObject.parseArray(j.getString("list"), cls);
			}
		}
	}
}
