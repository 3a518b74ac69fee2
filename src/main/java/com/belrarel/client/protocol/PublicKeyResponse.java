/*
 * Reads the pukey string from the response body after the base parse, whatever msgCode is. pukey
 * stays null when body or the key is missing or JSON null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class PublicKeyResponse extends BaseResponse {
    public String pukey;

    public PublicKeyResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (!jobj.isNull("body") && jobj.has("body")) {
            JSONObject job = jobj.getJSONObject("body");
            if (!job.isNull("pukey") && job.has("pukey")) {
                this.pukey = job.getString("pukey");
            }
        }
    }
}
