/*
 * Copies five string attributes from the reply's "body" into public fields when msgCode is 1 after
 * the base parse; keys that are missing or JSON null are skipped.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class GrowingIoResponse extends BaseResponse {

    public GrowingIoResponse(Context context) {
        super(context);
    }

    public String userId;
    public String create_month;
    public String invest_status;
    public String KOL_status;
    public String member_level;

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (msgCode == 1) {
            JSONObject j = jobj.getJSONObject("body");
            // In org.json, isNull is true for an absent key as well as for a JSON null, so once it
            // is false the has check that follows is also true; either order gives the same
            // result.
            if (!j.isNull("userId") && j.has("userId")) {
                userId = j.getString("userId");
            }
            if (!j.isNull("create_month") && j.has("create_month")) {
                create_month = j.getString("create_month");
            }
            if (!j.isNull("invest_status") && j.has("invest_status")) {
                invest_status = j.getString("invest_status");
            }
            if (!j.isNull("KOL_status") && j.has("KOL_status")) {
                KOL_status = j.getString("KOL_status");
            }
            if (!j.isNull("member_level") && j.has("member_level")) {
                member_level = j.getString("member_level");
            }
        }
    }
}
