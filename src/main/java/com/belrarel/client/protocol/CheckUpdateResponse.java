/*
 * Copies update-check data from the response body into fields: status, version text, download url,
 * memo and two integer versions. Each field is filled only when its key exists with a non-null
 * value, so callers see 0 or null for anything the server left out.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class CheckUpdateResponse extends BaseResponse {
    public String version;
    public String memo;
    public String url;
    public int status;
    public int bankVersion;
    public int cityVersion;

    public CheckUpdateResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        // isNull is also true for a missing key, so an absent or null body skips parsing entirely.
        if (!jobj.isNull("body") && jobj.has("body")) {
            JSONObject job = jobj.getJSONObject("body");
            if (!job.isNull("status") && job.has("status")) {
                status = job.getInt("status");
            }
            if (!job.isNull("version") && job.has("version")) {
                version = job.getString("version");
            }
            if (!job.isNull("url") && job.has("url")) {
                url = job.getString("url");
            }

            if (!job.isNull("memo") && job.has("memo")) {
                memo = job.getString("memo");
            }

            // bankVersion and cityVersion are read as ints, and getInt throws if the value cannot
            // be read as a number.
            if (!job.isNull("bankVersion") && job.has("bankVersion")) {
                bankVersion = job.getInt("bankVersion");
            }
            
            if (!job.isNull("cityVersion") && job.has("cityVersion")) {
                cityVersion = job.getInt("cityVersion");
            }
        }
    }
}
