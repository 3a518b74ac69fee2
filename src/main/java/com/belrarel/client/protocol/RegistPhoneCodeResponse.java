/*
 * Reads the isUseImgCode flag from the response body after the base parse. The flag stays 0 when
 * body or the key is missing or JSON null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class RegistPhoneCodeResponse extends BaseResponse {

    public int isUseImgCode;//获得验证码后是否需要输入图片验证码 0:不需要 1:需要

    public RegistPhoneCodeResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (jobj.has("body") && !jobj.isNull("body")) {
            JSONObject job = jobj.getJSONObject("body");
            boolean hasStatus = job.has("isUseImgCode");
            // isNullStatus is true when the value is not JSON null. With &, the flag is read only
            // when the key exists and holds a value.
            boolean isNullStatus = !job.isNull("isUseImgCode");
            if (hasStatus & isNullStatus) {
                this.isUseImgCode = job.getInt("isUseImgCode");
            }
        }
    }

}
