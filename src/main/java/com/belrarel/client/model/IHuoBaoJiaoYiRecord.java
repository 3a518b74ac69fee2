package com.belrarel.client.model;

/**
 * One trade record of the current product and plan record lists (BaseRecordResponse). type: 1
 * 申购, 2 盈利, 3 退出, 4 回款, 5 others; status 1 on an exit record marks it as out.
 */
public class IHuoBaoJiaoYiRecord {
    // 名称
    private String name;
    // 时间
    private long time;
    // 金额文字
    private String amount;
    private int type;
    private int status;

    public IHuoBaoJiaoYiRecord() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
