/*
 * Extracts the imgStream string from the response body after the base parse, whatever msgCode is.
 * imgStream stays null when body or the key is missing or JSON null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class RegisterCaptchaResponse extends BaseResponse {

    public String imgStream;

    public RegisterCaptchaResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (jobj.has("body") && !jobj.isNull("body")) {
            JSONObject obj = jobj.getJSONObject("body");
            if (obj.has("imgStream") && !obj.isNull("imgStream")) {
                this.imgStream = obj.getString("imgStream");
            }
        }
    }
}
