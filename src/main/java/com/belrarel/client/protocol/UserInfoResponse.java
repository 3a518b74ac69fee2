/*
 * Parses user information for the wealth page. When msgCode is 1, the same body is bound twice by
 * fastjson, once to AssetsModel and once to UserInfo, so both objects read from the same keys.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.AssetsModel;
import com.belrarel.client.model.UserInfo;

import org.json.JSONObject;

/**
 * 
 * @className：UserInfoResponse
 * @description：我的财富里面获取用户信息
 */

public class UserInfoResponse extends BaseResponse {

	public UserInfoResponse(Context context) {
		super(context);
	}

	public AssetsModel assets;

	public UserInfo userInfo;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if(msgCode == 1){
			JSONObject j = jobj.getJSONObject("body");
			// A missing body throws from getJSONObject before either field is set.
			assets = com.alibaba.fastjson.JSONObject.parseObject(JSONObjectInstrumentation.toString(j), AssetsModel.class);

			if(userInfo == null){
				userInfo = new UserInfo();
			}
			userInfo = com.alibaba.fastjson.JSONObject.parseObject(JSONObjectInstrumentation.toString(j),UserInfo.class);
			
		}
	}
}
