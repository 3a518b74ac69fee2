/*
 * Uses fastjson to map the reply's body onto an InterestBeanAll, and exposes the message code,
 * description and parsed bean through getters.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.InterestBeanAll;

import org.json.JSONObject;

public class InterestResponse extends BaseResponse {

    public InterestResponse(Context context) {
        super(context);
    }

    // 需要解析的item
    public InterestBeanAll interestBeanAll;
    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);

        // The bean is parsed whenever body is present and non-null, without checking msgCode, so a
        // reply with another code that still has a body fills interestBeanAll.
        if (jobj.has("body") && !jobj.isNull("body")) {
            JSONObject job = jobj.getJSONObject("body");
            interestBeanAll = com.alibaba.fastjson.JSONObject.parseObject(!(job instanceof JSONObject) ? job.toString() : JSONObjectInstrumentation.toString(job),
                    InterestBeanAll.class);
        }
    }

    public int getMsgCode() {
        return msgCode;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public InterestBeanAll getInterestBeanAll() {
        return interestBeanAll;
    }
}
