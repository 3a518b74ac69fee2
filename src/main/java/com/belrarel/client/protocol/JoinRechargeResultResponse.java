/*
 * When msgCode is 1, reads three optional result fields from the body and then maps the same whole
 * body onto a RechargeModel through fastjson. As a result, item and the separate fields come from
 * one object. The body must be present in that case, or getJSONObject throws.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.RechargeModel;

import org.json.JSONObject;

public class JoinRechargeResultResponse extends BaseResponse {

	public RechargeModel item;

	public String integralPoint; // 客户端成功展示红包积分
	
	public int payStatus;	// 是否有支付通道，0：无；1：有
	
	public int type;	// 判断是否首次充值，0：是；1：否

	public JoinRechargeResultResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			JSONObject j = jobj.getJSONObject("body");
			if (j.has("integralPoint") && !j.isNull("integralPoint")) {
				this.integralPoint = j.getString("integralPoint");
			}
			
			// Absent keys leave payStatus and type at their current values, which on a new
			// instance are 0. By the field comments, 0 means no pay channel and a first recharge.
			if(j.has("payStatus") && !j.isNull("payStatus")){
				this.payStatus = j.getInt("payStatus");
			}
			if(j.has("type") && !j.isNull("type")){
				this.type = j.getInt("type");
			}

			// The body is written back to JSON text through the instrumentation helper before
			// fastjson maps it onto the model.
			item = com.alibaba.fastjson.JSONObject.parseObject(!(j instanceof JSONObject) ? j.toString() : JSONObjectInstrumentation.toString((JSONObject)j), RechargeModel.class);
		}
	}
}
