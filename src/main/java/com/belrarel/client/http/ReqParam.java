package com.belrarel.client.http;

import android.content.Context;

import com.belrarel.client.AppData;
import com.belrarel.client.utils.Util;

import java.util.HashMap;

/**
 * Body of every request: fastjson writes it as a plain JSON object. The constructor puts the
 * fields the server expects on each call; callers add their own with put.
 */
public class ReqParam extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public ReqParam(Context context) {
		super();
		put("token", AppData.token.get());
		put("userId", AppData.getUserId());
		put("termType", AppData.termType.get());
		put("versionName", AppData.versionName.get());
		put("versionCode", AppData.versionCode.get());
		put("channel", Util.getChanel(context));
		put("imei", AppData.getImei());
	}
}
