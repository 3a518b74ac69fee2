/*
 * Fills a purchase-detail record from a JSON object on top of Borrower: parse hands the object to
 * the base class first, then copies each known key into the matching public field. Keys that are
 * missing or JSON null leave the field as it was, so a fresh instance keeps 0 or null for them.
 */
package com.belrarel.client.model;

import org.json.JSONObject;

/**
 * 用户申购详情
 */
public class SubscriptionDetail extends Borrower {
    public long id;
    public long loanId;
    public int period;
    //已转出债券份数
    public int shares;
    //剩余债券价值
    public double loanAssets;
    //已转出部分成交价格
    public double dealPrice;
    //已转出部分成交价值
    public double dealValue;
    //溢价率
    public double discount;
    //剩余期限
    public int currPeriod;
    //购买债券的时间
    public long createTime;
    //购买合同的sid
    public String sid;
    //起息日
    public String contactNumber;
    //开标日
    public String issue;
    //标的名字
    public String title;
    //可转份数
    public double buyShares;
    //预期部分收益
    public double insterest;
    //状态
    public int status;

    @Override
    public void parse(JSONObject jobj) throws Exception {
        // Runs before the null check, so the base class receives even a null object.
        super.parse(jobj);
        if (jobj != null) {
            // Each has/isNull pair guards one key. A value that exists but cannot be converted,
            // such as the text "abc" under id, makes the getter throw, and fields copied before
            // that point keep their new values.
            if (jobj.has("id") && !jobj.isNull("id")) this.id = jobj.getLong("id");
            if (jobj.has("loanId") && !jobj.isNull("loanId"))
                this.loanId = jobj.getLong("loanId");
            if (jobj.has("createTime") && !jobj.isNull("createTime"))
                this.createTime = jobj.getLong("createTime");
            if (jobj.has("contactNumber") && !jobj.isNull("contactNumber"))
                this.contactNumber = jobj.getString("contactNumber");
            if (jobj.has("sid") && !jobj.isNull("sid")) this.sid = jobj.getString("sid");
            if (jobj.has("issue") && !jobj.isNull("issue")) this.issue = jobj.getString("issue");
            if (jobj.has("title") && !jobj.isNull("title"))
                this.title = jobj.getString("title");
            if (jobj.has("shares") && !jobj.isNull("shares")) this.shares = jobj.getInt("shares");
            if (jobj.has("period") && !jobj.isNull("period")) this.period = jobj.getInt("period");
            if (jobj.has("currPeriod") && !jobj.isNull("currPeriod"))
                this.currPeriod = jobj.getInt("currPeriod");
            if (jobj.has("status") && !jobj.isNull("status"))
                this.status = jobj.getInt("status");
            // buyShares is read as a double while shares is an int, so a value like 2.5 survives
            // here but would become 2 under shares.
            if (jobj.has("buyShares") && !jobj.isNull("buyShares"))
                this.buyShares = jobj.getDouble("buyShares");

            if (jobj.has("loanAssets") && !jobj.isNull("loanAssets"))
                this.loanAssets = jobj.getDouble("loanAssets");
            if (jobj.has("dealPrice") && !jobj.isNull("dealPrice"))
                this.dealPrice = jobj.getDouble("dealPrice");
            if (jobj.has("dealValue") && !jobj.isNull("dealValue"))
                this.dealValue = jobj.getDouble("dealValue");
            if (jobj.has("discount") && !jobj.isNull("discount"))
                this.discount = jobj.getDouble("discount");
            if (jobj.has("insterest") && !jobj.isNull("insterest"))
                this.insterest = jobj.getDouble("insterest");

        }

    }
}
