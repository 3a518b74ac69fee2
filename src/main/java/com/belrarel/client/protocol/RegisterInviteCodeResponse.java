/*
 * Reads the mobile string for an invite code when msgCode is 1 after the base parse. body and
 * mobile are each checked for presence and non-null, and mobile stays null otherwise.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class RegisterInviteCodeResponse extends BaseResponse {
    public String mobile;

    public RegisterInviteCodeResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject json) throws Exception {
        super.onParse(json);
        if (this.msgCode == 1) {
            if (json.has("body") && !json.isNull("body")) {
                JSONObject job = json.getJSONObject("body");
                if (job.has("mobile") && !job.isNull("mobile")) {
                    this.mobile = job.getString("mobile");
                }
            }

        }
    }


}
