/*
 * For code 1, copies the fee, the card id and the available balance from the body.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

/**
 * 定期产品通过银行及金额验证
 */
public class BankResponse extends BaseResponse {

	public String fee;// 手续费
	public double available;
	public long bankId;// 用户银行卡id

	public BankResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			// Keys are tested only with has, so a key present with JSON null makes getLong or
			// getDouble throw.
			jobj = jobj.getJSONObject("body");
			if (jobj.has("fee")) {
				fee = jobj.getString("fee");
			}
			if (jobj.has("id")) {
				bankId = jobj.getLong("id");
			}
			if (jobj.has("available")) {
				available = jobj.getDouble("available");
			}
		}
	}
}
