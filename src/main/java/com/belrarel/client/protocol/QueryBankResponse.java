/*
 * Holds bank details from a card lookup. When msgCode is 1, each of the five body keys is copied
 * to its field only if it is present and not JSON null. Absent keys leave the strings null and
 * cardType 0.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class QueryBankResponse extends BaseResponse {

    public String cardPoint;
    public int cardType;
    public String bankEname;
    public String bankIconUrl;
    public String bankName;

    public QueryBankResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (this.msgCode == 1) {
            // Unlike the key checks below, body itself is not checked here. A success code with no
            // body object makes getJSONObject throw out of onParse.
            JSONObject j = jobj.getJSONObject("body");
            if (j.has("cardPoint") && !j.isNull("cardPoint")) {
                this.cardPoint = j.getString("cardPoint");
            }
            if (j.has("cardType") && !j.isNull("cardType")) {
                this.cardType = j.getInt("cardType");
            }
            if (j.has("bankEname") && !j.isNull("bankEname")) {
                this.bankEname = j.getString("bankEname");
            }
            if (j.has("bankIconUrl") && !j.isNull("bankIconUrl")) {
                this.bankIconUrl = j.getString("bankIconUrl");
            }
            if (j.has("bankName") && !j.isNull("bankName")) {
                this.bankName = j.getString("bankName");
            }
        }
    }

}
