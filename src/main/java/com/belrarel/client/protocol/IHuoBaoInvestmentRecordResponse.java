/*
 * Uses fastjson to map the whole "body" object of a reply onto one IHuoBaoInvestmentRecordModel,
 * only when msgCode is 1 and body is present and non-null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.IHuoBaoInvestmentRecordModel;

import org.json.JSONObject;

/**
 * 获取活期投资记录
 */
public class IHuoBaoInvestmentRecordResponse extends BaseResponse {

    public IHuoBaoInvestmentRecordModel iHuoBaoInvestmentRecordModel;

    public IHuoBaoInvestmentRecordResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);

        if (msgCode == 1) {
            if (jobj.has("body") && !jobj.isNull("body")) {
                JSONObject job = jobj.getJSONObject("body");
                // The body is turned back into JSON text and handed to fastjson, which binds
                // matching keys to the model's properties; without a body the field is not
                // assigned.
                iHuoBaoInvestmentRecordModel = JSON.parseObject(!(job instanceof JSONObject) ? job.toString() : JSONObjectInstrumentation.toString(job),
                        IHuoBaoInvestmentRecordModel.class);
            }
        }

    }

}
