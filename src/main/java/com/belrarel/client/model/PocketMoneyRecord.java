package com.belrarel.client.model;

/**
 * One row of a loan's join record list (C5000/M5004). amount is numeric text; createTime is in
 * milliseconds.
 */
public class PocketMoneyRecord extends BaseModel {
    // 出借人
    private String lenderName;
    // 投资渠道
    private String investmentChannelDesc;
    // 金额
    private String amount;
    // 时间
    private long createTime;

    public PocketMoneyRecord() {
    }

    public String getLenderName() {
        return lenderName;
    }

    public void setLenderName(String lenderName) {
        this.lenderName = lenderName;
    }

    public String getInvestmentChannelDesc() {
        return investmentChannelDesc;
    }

    public void setInvestmentChannelDesc(String investmentChannelDesc) {
        this.investmentChannelDesc = investmentChannelDesc;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
