/*
 * Maps a reply body onto a RechargeModel and also copies its optional integralPoint string. When
 * the body is missing, it supplies an empty model instead.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.RechargeModel;

import org.json.JSONObject;

public class JoinResultResponse extends BaseResponse {

    public RechargeModel item;

    public String integralPoint;	// 客户端成功展示红包积分

    public JoinResultResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (jobj.has("body") && !jobj.isNull("body")) {
            // getString yields the body object's JSON text for fastjson, and the same body is then
            // read again as an org.json object for integralPoint.
            item = com.alibaba.fastjson.JSONObject.parseObject(jobj.getString("body"), RechargeModel.class);
            JSONObject obj = jobj.getJSONObject("body");
            if(obj.has("integralPoint") && !obj.isNull("integralPoint")){
				integralPoint = obj.getString("integralPoint");
			}
        } else {
            // Gives callers a blank model rather than null when the body is missing or JSON null.
            // integralPoint is left as it was.
            item = new RechargeModel();
        }
    }

}
