/*
 * Fills a bond-holding record from a JSON object on top of Borrower, first letting the base class
 * parse the object and then copying each present, non-null key into its field. Absent or null keys
 * keep whatever the field already held. The only field fed from two keys is loanSid, where the
 * later key wins.
 */
package com.belrarel.client.model;

import org.json.JSONObject;

/**
 * 债券列表
 */
public class UZhaiQuanDetail extends Borrower {
    public long id;
    public long loanId;
    //初始份数
    public int shares;
    //最小转让分数
    public int transferableShare;
    //总期数
    public int period;
    //剩余期数
    public int currPeriod;
    //已转份数
    public int soldShares;
    //债券转让价格
    public double perShaPrice;
    //债券转让价值
    public double perShaValue;
    //债券剩余价
    public double loanAssets;
    //折让率
    public double discount;
    //总投资价值
    public double investmentTotal;
    //未还款总价
    public double unrepaidTotal;
    //债券购买时间
    public long createTime;
    //申购债券sid
    public String loanSid;
    //预期收益
    public double insterest;
    //标的名字
    public String title;
    //开标日
    public String issue;
    //转让中，已转让部分 成交价格
    public double dealPrice;
    //转让中，已转让部分 成交价值
    public double dealValue;

    @Override
    public void parse(JSONObject jobj) throws Exception {
        // Runs ahead of the null check, so the base class sees a null object too.
        super.parse(jobj);
        if (jobj != null) {
            // A present value of the wrong kind, for example text under period, makes the getter
            // throw; parse then stops with earlier fields already set.
            if (jobj.has("id") && !jobj.isNull("id")) this.id = jobj.getLong("id");
            if (jobj.has("loanId") && !jobj.isNull("loanId"))
                this.loanId = jobj.getLong("loanId");
            if (jobj.has("createTime") && !jobj.isNull("createTime"))
                this.createTime = jobj.getLong("createTime");
            if (jobj.has("transferableShare") && !jobj.isNull("transferableShare"))
                this.transferableShare = jobj.getInt("transferableShare");
            if (jobj.has("period") && !jobj.isNull("period")) this.period = jobj.getInt("period");
            if (jobj.has("currPeriod") && !jobj.isNull("currPeriod"))
                this.currPeriod = jobj.getInt("currPeriod");
            if (jobj.has("soldShares") && !jobj.isNull("soldShares"))
                this.soldShares = jobj.getInt("soldShares");
            // shares is read as an int, so a JSON 10.6 is stored as 10.
            if (jobj.has("shares") && !jobj.isNull("shares")) this.shares = jobj.getInt("shares");
            if (jobj.has("insterest") && !jobj.isNull("insterest"))
                this.insterest = jobj.getDouble("insterest");
            if (jobj.has("unrepaidTotal") && !jobj.isNull("unrepaidTotal"))
                this.unrepaidTotal = jobj.getDouble("unrepaidTotal");
            if (jobj.has("loanAssets") && !jobj.isNull("loanAssets"))
                this.loanAssets = jobj.getDouble("loanAssets");
            if (jobj.has("perShaPrice") && !jobj.isNull("perShaPrice"))
                this.perShaPrice = jobj.getDouble("perShaPrice");
            if (jobj.has("discount") && !jobj.isNull("discount"))
                this.discount = jobj.getDouble("discount");
            if (jobj.has("perShaValue") && !jobj.isNull("perShaValue"))
                this.perShaValue = jobj.getDouble("perShaValue");
            if (jobj.has("dealPrice") && !jobj.isNull("dealPrice"))
                this.dealPrice = jobj.getDouble("dealPrice");
            if (jobj.has("dealValue") && !jobj.isNull("dealValue"))
                this.dealValue = jobj.getDouble("dealValue");
            if (jobj.has("investmentTotal") && !jobj.isNull("investmentTotal"))
                this.investmentTotal = jobj.getDouble("investmentTotal");
            // sid is copied into loanSid, not into a separate field, and serves as the fallback
            // for the next step.
            if (jobj.has("sid") && !jobj.isNull("sid")) this.loanSid = jobj.getString("sid");

            // Read after sid so it overrides it: with sid "A" and loanSid "B" the field ends as
            // "B"; with only sid "A" it stays "A"; with neither it keeps its prior value.
            if (jobj.has("loanSid") && !jobj.isNull("loanSid"))
                this.loanSid = jobj.getString("loanSid");
            if (jobj.has("issue") && !jobj.isNull("issue")) this.issue = jobj.getString("issue");
            if (jobj.has("title") && !jobj.isNull("title")) this.title = jobj.getString("title");

        }

    }
}
