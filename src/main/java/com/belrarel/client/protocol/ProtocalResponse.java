/*
 * Turns a successful response body into a ProtocolZ. When msgCode is 1 after the base parse, the
 * body object is written back to a string and bound by fastjson. Any other code leaves protocolZ
 * null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.ProtocolZ;

import org.json.JSONObject;

public class ProtocalResponse extends BaseResponse {

    public ProtocolZ protocolZ;

    public ProtocalResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (this.msgCode == 1) {
            JSONObject j = jobj.getJSONObject("body");
            this.protocolZ = JSON.parseObject(JSONObjectInstrumentation.toString(j), ProtocolZ.class);
        }
    }
}
