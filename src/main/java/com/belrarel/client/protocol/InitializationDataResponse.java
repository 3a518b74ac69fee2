/*
 * Reads start-up data from a reply body in two independent parts. A competeApp object gives an
 * isUpload flag and a list of CompetingProductsModel. A versionInfo object gives the update
 * status, version text, url, memo, and bank and city version numbers. Both parts run only when
 * msgCode is 1 and body exists, and each is skipped when its object is missing or null, leaving
 * its fields unset.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.belrarel.client.model.CompetingProductsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InitializationDataResponse extends BaseResponse {

    public InitializationDataResponse(Context context) {
        super(context);
    }
    public List<CompetingProductsModel> competingProductsModel;
    public int isUpload;
    public int updateStatus;
    public String version;
    public String url;
    public String memo;
    public int bankVersion;
    public int cityVersion;

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);

        if (msgCode == 1 && jobj.has("body") && !jobj.isNull("body")) {
            JSONObject body = jobj.getJSONObject("body");
            if (body.has("competeApp") && !body.isNull("competeApp")) {

                JSONObject competeApp = body.getJSONObject("competeApp");
                if (competeApp.has("isUpload") && !competeApp.isNull("isUpload")) {
                    isUpload = competeApp.getInt("isUpload");
                }
                // "list" has no presence check, so a competeApp without a list array makes
                // getJSONArray throw JSONException, which ends the parse after isUpload has been
                // set.
                JSONArray js = competeApp.getJSONArray("list");
                if (js.length() != 0) {
                    competingProductsModel = JSON.parseArray(!(js instanceof JSONArray) ? js.toString() : JSONArrayInstrumentation.toString(js),
                            CompetingProductsModel.class);
                } else {
                    // An empty array gives an empty list rather than null, so whenever competeApp
                    // was present callers can iterate without a null check.
                    competingProductsModel = new ArrayList<>();
                }
            }

            if (body.has("versionInfo") && !body.isNull("versionInfo")) {
                JSONObject versionInfo = body.getJSONObject("versionInfo");
                // The int fields stay 0 when absent; getInt accepts numeric strings such as "3"
                // but throws on other text.
                if (!versionInfo.isNull("status") && versionInfo.has("status")) {
                    updateStatus = versionInfo.getInt("status");
                }
                if (!versionInfo.isNull("version") && versionInfo.has("version")) {
                    version = versionInfo.getString("version");
                }
                if (!versionInfo.isNull("url") && versionInfo.has("url")) {
                    url = versionInfo.getString("url");
                }
                if (!versionInfo.isNull("memo") && versionInfo.has("memo")) {
                    memo = versionInfo.getString("memo");
                }
                if (!versionInfo.isNull("bankVersion") && versionInfo.has("bankVersion")) {
                    bankVersion = versionInfo.getInt("bankVersion");
                }
                if (!versionInfo.isNull("cityVersion") && versionInfo.has("cityVersion")) {
                    cityVersion = versionInfo.getInt("cityVersion");
                }
            }
        }
    }
}
