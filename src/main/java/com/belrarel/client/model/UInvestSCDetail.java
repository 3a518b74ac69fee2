/*
 * Fills an investment record from a JSON object on top of Borrower: parse lets the base class read
 * the object first, stamps the user id, then copies each present, non-null key into the same-named
 * field. Missing keys leave fields unchanged, and status carries a numeric code as listed beside
 * it.
 */
package com.belrarel.client.model;

import com.belrarel.client.AppData;

import org.json.JSONObject;

/**
 * 兑付完成
 */
public class UInvestSCDetail extends Borrower {
    //标的ID
    public long loanId;
    //sid
    public String sid;
    //期限
    public int period;
    //当前期数
    public int currentPeriod;
    //购买份数
    public int buyShares;
    // 应投资产
    public double assetsAmount;
    //投资金额
    public double amount;
    //待收总额
    public double nextTotal;
    //投资日期
    public long createDate;
    //截至日期
    public long dueDate;
    //预期收益
    public double insterest;
    //投资用户id
    public long userId;
    //合同编号
    public String contractId;
    //已经还款期数
    public String repaidPeriod;
    //标名
    public String title;
    //开标时间
    public String issue;
    //状态 0 起息 1 验证 2 认购中 3待起息 4待回款 5流标 6 兑付中  7 兑付完成  8 机构承接 9 转让中 10转让完成 11本息兑付
    public int status;
    //待收本息
    public double unrepaidTotal;


    @Override
    public void parse(JSONObject jobj) throws Exception {
        // Called before the null check, so a null object still reaches Borrower.parse.
        super.parse(jobj);
        if (jobj != null) {
            // userId never comes from the JSON; it is taken from AppData.getUserId() each time a
            // non-null object is parsed, so the result depends on what AppData reports at that
            // moment. A null object leaves it untouched.
            this.userId = AppData.getUserId();
            if (jobj.has("assetsAmount") && !jobj.isNull("assetsAmount"))
                this.assetsAmount = jobj.getDouble("assetsAmount");
            if (jobj.has("amount") && !jobj.isNull("amount"))
                this.amount = jobj.getDouble("amount");
            if (jobj.has("contractId") && !jobj.isNull("contractId"))
                this.contractId = jobj.getString("contractId");
            if (jobj.has("nextTotal") && !jobj.isNull("nextTotal"))
                this.nextTotal = jobj.getDouble("nextTotal");
            if (jobj.has("createDate") && !jobj.isNull("createDate"))
                this.createDate = jobj.getLong("createDate");
            if (jobj.has("currentPeriod") && !jobj.isNull("currentPeriod"))
                this.currentPeriod = jobj.getInt("currentPeriod");
            // buyShares is an int here, so a JSON value of 3.9 is stored as 3.
            if (jobj.has("buyShares") && !jobj.isNull("buyShares"))
                this.buyShares = jobj.getInt("buyShares");
            if (jobj.has("dueDate") && !jobj.isNull("dueDate"))
                this.dueDate = jobj.getLong("dueDate");
            if (jobj.has("insterest") && !jobj.isNull("insterest"))
                this.insterest = jobj.getDouble("insterest");
            if (jobj.has("loanId") && !jobj.isNull("loanId"))
                this.loanId = jobj.getLong("loanId");
            if (jobj.has("period") && !jobj.isNull("period"))
                this.period = jobj.getInt("period");
            if (jobj.has("sid") && !jobj.isNull("sid"))
                this.sid = jobj.getString("sid");
            if (jobj.has("status") && !jobj.isNull("status"))
                this.status = jobj.getInt("status");
            if (jobj.has("title") && !jobj.isNull("title"))
                this.title = jobj.getString("title");
            // repaidPeriod is kept as text, so a numeric value such as 2 in the JSON is stored as
            // the string "2".
            if (jobj.has("repaidPeriod") && !jobj.isNull("repaidPeriod"))
                this.repaidPeriod = jobj.getString("repaidPeriod");
            if (jobj.has("issue") && !jobj.isNull("issue"))
                this.issue = jobj.getString("issue");
            // A value that is present but cannot be converted makes its getter throw out of parse,
            // leaving earlier fields already updated.
            if (jobj.has("unrepaidTotal") && !jobj.isNull("unrepaidTotal"))
                this.unrepaidTotal = jobj.getDouble("unrepaidTotal");
        }
    }

}
