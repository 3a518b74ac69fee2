/*
 * Builds a PMDetail from the reply body by first mapping the body text onto the caller-supplied
 * class through fastjson, then passing the body object to the model's own parse method. It falls
 * back to an empty PMDetail when there is no body or no class.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.PMDetail;

import org.json.JSONObject;

/**
 * 随手计详情
 */
public class PMDetailResponse extends BaseResponse {
	public PMDetailResponse(Context context) {
		super(context);
	}

	public PMDetail item;

    @Override
    protected void onParse(JSONObject jobj, Class<?> cls) throws Exception{
		super.onParse(jobj, cls);
		// cls must be PMDetail or a subclass, or the cast below throws ClassCastException.
		if (jobj.has("body") && !jobj.isNull("body") && cls != null) {
			item = (PMDetail) com.alibaba.fastjson.JSONObject.parseObject(jobj.getString("body"), cls);
			// item.parse runs after fastjson has filled the fields, so anything it sets overrides
			// the fastjson values.
			item.parse(jobj.getJSONObject("body"));
		} else {
			item = new PMDetail();
		}
	}
}
