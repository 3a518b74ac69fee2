/*
 * For code 1, reads the bound cards from body.list with fastjson, plus the withdrawable amount,
 * three explanation strings and withdrawTips.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.belrarel.client.model.UserBindBanksMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现获取银行【转出】
 * 
 * 
 */
public class BankUserBanksResonse extends BaseResponse {

	public List<UserBindBanksMode> list;
	public double amount;// 可提现 float
	// 提现额度说明
	public String explain1;
	public String explain2;
	public String explain3;
	public String withdrawTips;//模块上方的文字提示

	public BankUserBanksResonse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			// Replaced by the fastjson result below, so if body or list is missing the throw
			// leaves this empty list rather than null.
			list = new ArrayList<UserBindBanksMode>();
			JSONObject j = jobj.getJSONObject("body");
			JSONArray js = j.getJSONArray("list");
			list = com.alibaba.fastjson.JSONObject.parseArray(!(js instanceof JSONArray) ? js
					.toString() : JSONArrayInstrumentation.toString((JSONArray) js),
					UserBindBanksMode.class);
			// amount is tested only with has, so a JSON null value throws here, after list is
			// already set.
			if (j.has("amount")) {
				amount = j.getDouble("amount");
			}
			if (j.has("explain1") && !j.isNull("explain1")) {
				explain1 = j.getString("explain1");
			}
			if (j.has("explain2") && !j.isNull("explain2")) {
				explain2 = j.getString("explain2");
			}
			if (j.has("explain3") && !j.isNull("explain3")) {
				explain3 = j.getString("explain3");
			}
			if (j.has("withdrawTips") && !j.isNull("withdrawTips")) {
				withdrawTips = j.getString("withdrawTips");
			}
		}
	}

}
