/*
 * Fills one trade line of a bond transfer from a JSON object: every present, non-null key is
 * copied into its public field and absent ones are left alone. There is no base class to parse
 * first, and a null object is ignored.
 */
package com.belrarel.client.model;

import org.json.JSONObject;

/**
 * 债券转让记录
 */
public class UZhaiQuanTransferredDetailItem {
    public long id;
    public long loanId;
    //债券转让价格 每份
    public double dealPrice;
    //债券转让价值 每份
    public double dealValue;
    //债券转让份数
    public int shares;
    //债券转让日期
    public long createTime;
    //债券转让项目 期号
    public String loanSid;
    //债券转让被购买人昵称
    public String buyUserName;
    //转让服务费
    public double dealServiceFee;

    public void parse(JSONObject jobj) throws Exception {
        if (jobj != null) {
            // Each getter converts as it reads, so a value that cannot be turned into the field's
            // type throws from parse with earlier fields already set.
            if (jobj.has("id") && !jobj.isNull("id")) this.id = jobj.getLong("id");
            if (jobj.has("loanId") && !jobj.isNull("loanId"))
                this.loanId = jobj.getLong("loanId");
            if (jobj.has("createTime") && !jobj.isNull("createTime"))
                this.createTime = jobj.getLong("createTime");
            // shares is an int; a JSON 4.5 is stored as 4.
            if (jobj.has("shares") && !jobj.isNull("shares"))
                this.shares = jobj.getInt("shares");
            if (jobj.has("loanSid") && !jobj.isNull("loanSid"))
                this.loanSid = jobj.getString("loanSid");
            if (jobj.has("buyUserName") && !jobj.isNull("buyUserName"))
                this.buyUserName = jobj.getString("buyUserName");
            if (jobj.has("dealValue") && !jobj.isNull("dealValue"))
                this.dealValue = jobj.getDouble("dealValue");
            if (jobj.has("dealPrice") && !jobj.isNull("dealPrice"))
                this.dealPrice = jobj.getDouble("dealPrice");
            if (jobj.has("dealServiceFee") && !jobj.isNull("dealServiceFee"))
                this.dealServiceFee = jobj.getDouble("dealServiceFee");

        }
    }
}
