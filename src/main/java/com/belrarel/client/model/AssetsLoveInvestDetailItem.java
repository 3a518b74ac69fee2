/*
 * Parses one detail row of an investment from a JSON object into public primitive fields, after
 * BaseResponse's onParse has handled the same object.
 */
package com.belrarel.client.model;

import android.content.Context;

import com.belrarel.client.protocol.BaseResponse;

import org.json.JSONObject;

public class AssetsLoveInvestDetailItem extends BaseResponse {

    /**
     * id : 225
     * firstBuyRecordId : 225
     * regularAmount : 200
     * status : 68 //唯一status用作区分有没有生效
     * investedDate : 74 //充值时间
     * investStartDate : 92 //开始计息时间
     * investEndDate : 92 //结束计息时间
     */

    public long id;
    public long firstBuyRecordId;
    /**
     * Read with getDouble, so an integer in the JSON, such as 200 in the sample, is stored as
     * 200.0.
     */
    public double regularAmount;//持续投入金额
    public int status;
    public long investedDate;
    public long investStartDate;
    public long investEndDate;

    public AssetsLoveInvestDetailItem(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        // Every field is a primitive, so a key that is missing or JSON null leaves the field at
        // its current value. On a new instance that is 0, which cannot be told apart from a real
        // zero sent by the server. A value of the wrong type makes the getter throw out of
        // onParse.
        if (jobj != null) {
            if (jobj.has("id") && !jobj.isNull("id")) {
                id = jobj.getLong("id");
            }
            if (jobj.has("firstBuyRecordId") && !jobj.isNull("firstBuyRecordId")) {
                firstBuyRecordId = jobj.getLong("firstBuyRecordId");
            }
            if (jobj.has("regularAmount") && !jobj.isNull("regularAmount")) {
                regularAmount = jobj.getDouble("regularAmount");
            }
            if (jobj.has("status") && !jobj.isNull("status")) {
                status = jobj.getInt("status");
            }
            if (jobj.has("investedDate") && !jobj.isNull("investedDate")) {
                investedDate = jobj.getLong("investedDate");
            }
            if (jobj.has("investStartDate") && !jobj.isNull("investStartDate")) {
                investStartDate = jobj.getLong("investStartDate");
            }
            if (jobj.has("investEndDate") && !jobj.isNull("investEndDate")) {
                investEndDate = jobj.getLong("investEndDate");
            }

        }

    }
}
