/*
 * Binds the whole body onto UserAssets with fastjson and also copies currentTitle, whatever the
 * response code.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.UserAssets;

import org.json.JSONObject;

/**
 * 我的资产（总受益）
 */
public class AssetsTotalBeneficialResponse extends BaseResponse {

	public UserAssets userAssets;
	public String currentTitle;// (活期宝 标题)

	public AssetsTotalBeneficialResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (jobj != null && !jobj.isNull("body") && jobj.has("body")) {

			JSONObject job = jobj.getJSONObject("body");
			userAssets = com.alibaba.fastjson.JSONObject.parseObject(!(job instanceof JSONObject) ? job
					.toString() : JSONObjectInstrumentation.toString((JSONObject) job),
					UserAssets.class);
			// currentTitle is read straight from the same body after the bind, and stays null when
			// absent or null.
			if (job.has("currentTitle") && !job.isNull("currentTitle")) {
				currentTitle = job.getString("currentTitle");
			}
		}
	}
}
