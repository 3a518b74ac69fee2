/*
 * Reads one item of an automatic-investment list from a JSON object. BaseResponse's onParse runs
 * first, then each known key is copied into a public field.
 */
package com.belrarel.client.model;

import android.content.Context;

import com.belrarel.client.protocol.BaseResponse;

import org.json.JSONObject;

/**
 * Description  //爱定投 自动投资 item
 */
public class AssetsLoveInvestAutoItem extends BaseResponse {

    /**
     * loanId and dueDate are boxed Longs, so they stay null when their key is missing or JSON
     * null. amount, nextInterest, flag and contractStatus fall back to 0 instead.
     */
    public Long loanId;
    public String loanSid;
    public String issue;
    public double amount;
    public Long dueDate;
    public double nextInterest;
    public int flag;
    public int contractStatus;

    public AssetsLoveInvestAutoItem(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        // Each key is read only when present and not JSON null; otherwise the field keeps its
        // current value. A value of the wrong kind, such as non-numeric text under amount, makes
        // the getter throw, and the exception leaves onParse.
        if (jobj != null) {
            if (jobj.has("loanId") && !jobj.isNull("loanId")) {
                loanId = jobj.getLong("loanId");
            }
            if (jobj.has("loanSid") && !jobj.isNull("loanSid")) {
                loanSid = jobj.getString("loanSid");
            }
            if (jobj.has("issue") && !jobj.isNull("issue")) {
                issue = jobj.getString("issue");
            }
            if (jobj.has("amount") && !jobj.isNull("amount")) {
                amount = jobj.getDouble("amount");
            }
            if (jobj.has("dueDate") && !jobj.isNull("dueDate")) {
                dueDate = jobj.getLong("dueDate");
            }
            if (jobj.has("nextInterest") && !jobj.isNull("nextInterest")) {
                nextInterest = jobj.getDouble("nextInterest");
            }
            if (jobj.has("flag") && !jobj.isNull("flag")) {
                flag = jobj.getInt("flag");
            }
            if (jobj.has("contractStatus") && !jobj.isNull("contractStatus")) {
                contractStatus = jobj.getInt("contractStatus");
            }
        }
    }
}
