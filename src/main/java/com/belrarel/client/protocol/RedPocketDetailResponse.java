/*
 * Extracts the red-bag ids string and their total amount from the body after the base parse,
 * without checking msgCode. Missing or JSON-null keys leave redBagIds null and redBagAmount 0.0.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class RedPocketDetailResponse extends BaseResponse {

    public String redBagIds;

    public double redBagAmount;

    public RedPocketDetailResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (jobj.has("body") && !jobj.isNull("body")) {
            JSONObject job = jobj.getJSONObject("body");
            if (job.has("redBagIds") && !job.isNull("redBagIds")) {
                this.redBagIds = job.getString("redBagIds");
            }
            if (job.has("redBagAmount") && !job.isNull("redBagAmount")) {
                this.redBagAmount = job.getDouble("redBagAmount");
            }
        }
    }
}
