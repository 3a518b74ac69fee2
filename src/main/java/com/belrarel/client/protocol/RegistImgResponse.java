/*
 * Copies the image url, the two content strings, confirmStatus and confirmContent from the
 * response body after the base parse, whatever msgCode is. Body and each key are checked for
 * presence and non-null first, so missing data leaves the strings null and confirmStatus 0.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class RegistImgResponse extends BaseResponse {

    public String imgUrl;//图片url

    public String contentOne; // 查看合约内容一
    public String contentTwo;
    public int confirmStatus;
    public String confirmContent;//查看合约内容

    public RegistImgResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (jobj.has("body") && !jobj.isNull("body")) {
            JSONObject job = jobj.getJSONObject("body");
            if (job.has("imgUrl") && !job.isNull("imgUrl")) {
                this.imgUrl = job.getString("imgUrl");
            }
            if (job.has("contentOne") && !job.isNull("contentOne")) {
                this.contentOne = job.getString("contentOne");
            }
            if (job.has("contentTwo") && !job.isNull("contentTwo")) {
                this.contentTwo = job.getString("contentTwo");
            }
            if (job.has("confirmStatus") && !job.isNull("confirmStatus")) {
                // A value that cannot be read as an int throws JSONException, which skips
                // confirmContent.
                this.confirmStatus = job.getInt("confirmStatus");
            }
            if (job.has("confirmContent") && !job.isNull("confirmContent")) {
                this.confirmContent = job.getString("confirmContent");
            }
        }
    }
}
