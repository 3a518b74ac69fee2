/*
 * Reads the step type, sign and nickName from the body of a find-password response.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class FindPasswordResponse extends BaseResponse {
    public int type;// 1: 表示身份验证。2：表示重置密码
    public String sign;
    public String nickName;

    public FindPasswordResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (!jobj.isNull("body") && jobj.has("body")) {
            JSONObject job = jobj.getJSONObject("body");
            // type stays 0 when absent or null, which is outside the values 1 and 2 described on
            // the field.
            if (!job.isNull("type") && job.has("type")) {
                type = job.getInt("type");
            }
            // sign and nickName stay null under the same condition.
            if (!job.isNull("sign") && job.has("sign")) {
                sign = job.getString("sign");
            }
            if (!job.isNull("nickName") && job.has("nickName")) {
                nickName = job.getString("nickName");
            }
        }

    }
}
