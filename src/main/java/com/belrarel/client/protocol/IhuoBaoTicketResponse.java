/*
 * Uses fastjson to turn the reply's body object into an IhuoBaoTicketModel, only when msgCode is 1
 * and body is present and not JSON null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.IhuoBaoTicketModel;

import org.json.JSONObject;

public class IhuoBaoTicketResponse extends BaseResponse {

    public IhuoBaoTicketModel ihuoBaoTicketModel;

    public IhuoBaoTicketResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);

        // If either condition fails, ihuoBaoTicketModel is not assigned and keeps its previous
        // value, which is null on a new response.
        if (msgCode == 1) {
            if (jobj.has("body") && !jobj.isNull("body")) {
                JSONObject jsonObject = jobj.getJSONObject("body");
                ihuoBaoTicketModel = JSON.parseObject(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject),
                        IhuoBaoTicketModel.class);
            }
        }
    }
}
