package com.belrarel.client.model;

/**
 * One row of a plan's join record list (C4000/M4003, M4010, CT5000/MT5012). amount is numeric
 * text; createTime is in milliseconds.
 */
public class DepositRecord extends BaseModel {
    // 用户名
    private String userName;
    // 加入金额
    private String amount;
    // 加入时间
    private long createTime;

    public DepositRecord() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
