/*
 * Extracts payToken from the response body after the base parse, without checking msgCode.
 * payToken stays null if body or payToken is missing or JSON null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class R99BillCodeResponse extends BaseResponse {

    public String payToken;

    public R99BillCodeResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (jobj.has("body") && !jobj.isNull("body")) {
            JSONObject job = jobj.getJSONObject("body");
            if (job.has("payToken") && !job.isNull("payToken"))
                this.payToken = job.getString("payToken");
        }
    }

}
