/*
 * Parses the debt-transfer calculation result. When msgCode is 1, the body is re-parsed from its
 * string form and bound by fastjson to ZhaiQuanTransferBean.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.ZhaiQuanTransferBean;

import org.json.JSONObject;

/**
 * 
 * @className：ZhaiQuanTransferResponse
 * @description：类描述：债项计算
 */
public class ZhaiQuanTransferResponse extends BaseResponse{

	public ZhaiQuanTransferResponse(Context context) {
		super(context);
	}

	public ZhaiQuanTransferBean bean;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if(msgCode == 1){
			// A reply with msgCode 1 but no body still leaves this default bean in place. Replies
			// with any other msgCode leave bean null.
			bean = new ZhaiQuanTransferBean();
			if(jobj.has("body")){
				JSONObject bodyJ = JSONObjectInstrumentation.init(jobj.getString("body"));
				bean = com.alibaba.fastjson.JSONObject.parseObject(JSONObjectInstrumentation.toString(bodyJ), ZhaiQuanTransferBean.class);
			}

		}
	}
	
}
