/*
 * Fills one bond-transfer record from a JSON object, copying each present, non-null key into the
 * same-named public field. Unlike the Borrower-based models it has no base class parse to call,
 * and a null object changes nothing.
 */
package com.belrarel.client.model;

import org.json.JSONObject;

/**
 * 债券转让记录
 */
public class UZhaiQuanTransferredDetail {
    //转让日期
    public long createTime;
    //成交日期
    public long finishTime;
    //转让份数
    public int soldShares;
    //转让项目说明
    public String loanSid;
    public long id;
    public long loanId;
    //手续费
    public double fee;
    //已转让价值
    public double hadValue;
    //折让率
    public double discount;
    //项目期号
    public String issue;

    public void parse(JSONObject jobj) throws Exception {
        if (jobj != null) {
            // Missing keys leave defaults of 0 or null on a fresh object; a value that cannot be
            // converted makes the getter throw, keeping fields set before it.
            if (jobj.has("id") && !jobj.isNull("id")) this.id = jobj.getLong("id");
            if (jobj.has("loanId") && !jobj.isNull("loanId"))
                this.loanId = jobj.getLong("loanId");
            if (jobj.has("finishTime") && !jobj.isNull("finishTime"))
                this.finishTime = jobj.getLong("finishTime");
            if (jobj.has("createTime") && !jobj.isNull("createTime"))
                this.createTime = jobj.getLong("createTime");
            if (jobj.has("loanSid") && !jobj.isNull("loanSid"))
                this.loanSid = jobj.getString("loanSid");
            // issue is read with getString, so a numeric issue such as 12 becomes the text "12".
            if (jobj.has("issue") && !jobj.isNull("issue")) this.issue = jobj.getString("issue");
            if (jobj.has("soldShares") && !jobj.isNull("soldShares"))
                this.soldShares = jobj.getInt("soldShares");
            if (jobj.has("discount") && !jobj.isNull("discount"))
                this.discount = jobj.getDouble("discount");
            if (jobj.has("fee") && !jobj.isNull("fee")) this.fee = jobj.getDouble("fee");
            if (jobj.has("hadValue") && !jobj.isNull("hadValue"))
                this.hadValue = jobj.getDouble("hadValue");
        }

    }

}
