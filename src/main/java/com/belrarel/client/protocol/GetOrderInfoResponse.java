/*
 * Reads an order-info reply into public string fields and an int payGate, filling them only when
 * msgCode is 1 after the base parse. Each field is copied from the "body" object only if its key
 * is present and not JSON null. An absent key leaves its field at its previous value, which on a
 * fresh instance is null for strings and 0 for payGate.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class GetOrderInfoResponse extends BaseResponse {

	public String orderId;
	public String outOrderId;
	public String merchantId;
	public String phone;
	public String realName;
	public String idNo;
	public String merchantBankCardNo;
	public String bankIconUrl;
	public String sign;
	public String tn;
	/**
	 * Filled from the JSON key "bankName", not "bank_name".
	 */
	public String bank_name;
	public String paymentInfo;
	/**
	 * getString converts a non-string value to text, so a number 5 becomes "5".
	 */
	public String cardPoint;
	public String mode;
	public int payGate;

	public GetOrderInfoResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			// getJSONObject throws JSONException when "body" is missing or is not an object, and
			// that exception leaves onParse.
			JSONObject j = jobj.getJSONObject("body");
			// getInt also accepts a numeric string such as "2", and throws JSONException for
			// non-numeric text.
			if (j.has("payGate") && !j.isNull("payGate"))
				payGate = j.getInt("payGate");

			if (j.has("orderId") && !j.isNull("orderId"))
				orderId = j.getString("orderId");
			
			if (j.has("paymentInfo") && !j.isNull("paymentInfo"))
				paymentInfo = j.getString("paymentInfo");
			
			if (j.has("tn") && !j.isNull("tn"))
				tn = j.getString("tn");
			if (j.has("mode") && !j.isNull("mode"))
				mode = j.getString("mode");
			if (j.has("realName") && !j.isNull("realName")) {
                realName = j.getString("realName");
            }
			
            if (j.has("idNo") && !j.isNull("idNo")) {
                idNo = j.getString("idNo");
            }
			if (j.has("bankName") && !j.isNull("bankName")) {
                bank_name = j.getString("bankName");
            }
            if (j.has("bankIconUrl") && !j.isNull("bankIconUrl")) {
                bankIconUrl = j.getString("bankIconUrl");
            }
            if (j.has("cardPoint") && !j.isNull("cardPoint")) {
                cardPoint = j.getString("cardPoint");
            }
            if (j.has("phone") && !j.isNull("phone")) {
                phone = j.getString("phone");
            }
            if (j.has("outOrderId") && !j.isNull("outOrderId")) {
                outOrderId = j.getString("outOrderId");
            }
            if (j.has("merchantId") && !j.isNull("merchantId")) {
                merchantId = j.getString("merchantId");
            }
            if (j.has("sign") && !j.isNull("sign")) {
                sign = j.getString("sign");
            }
            if (j.has("merchantBankCardNo") && !j.isNull("merchantBankCardNo")) {
                merchantBankCardNo = j.getString("merchantBankCardNo");
            }
		}
	}

}
