/*
 * Holds one investment record of the full-invest kind and moves it between Android components as a
 * Parcelable. Values come in through the setters or the 21-argument constructor. writeToParcel and
 * the Parcel constructor turn the same fields into a flat stream and back. BaseModel's parcel data
 * goes first, then this class's fields in one fixed order that both sides must share. Apart from
 * parceling and toString there is no logic: each accessor returns or stores its field unchanged.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一笔投资 「资产——全投产品」
 */
public class AssetsFullInvest extends BaseModel {
    /**
     * title : 天添金60期	180天
     * issue : 999刷	180天
     * gainsProcess : 50
     * gains : 50
     * period : 180
     * months : 6
     * sid :
     * planId : 169234
     * amount : 50.00
     * status : 74
     * createTime : 1455099370000
     * type : 114
     * activityStatus : 89
     * applyExitTime : 1456340106000//预约退出的退出时间
     * assets:50.00 //总金额
     */

    private String title;
    private String issue;
    /**
     * userId does not appear in the sample in the class comment, yet it is parceled first, before
     * title. Its position in the stream does not follow declaration order.
     */
    private long userId;
    private int gainsProcess;
    private double gains;
    private int period;
    private int months;
    private String sid;
    private long planId;
    private double amount;
    private int status;
    private long createTime;
    private int type;
    private int activityStatus;
    private long applyExitTime;//预约退出的退出时间
    private long exitFinishTime;//预约退出完成时间
    private double avgYield;//	num	参考平均收益率
    private double interest;//	参考利息
    private double awardInterest;//参考奖励利息
    private int partRedeem;//	0-不能部分赎回，1-能部分赎回
    private double assets; //总金额

    /**
     * Leaves every field at its Java default until the setters fill them: 0 for numbers and null
     * for title, issue and sid.
     */
    public AssetsFullInvest() {
    }

    /**
     * Assigns all 21 fields straight from the arguments with no checks, and BaseModel gets only
     * its no-argument constructor. Several neighbouring parameters share a type, such as int
     * period and int months, so swapping two arguments at a call site still compiles and silently
     * stores the values in the wrong fields.
     */
    public AssetsFullInvest(String title, String issue, long userId, int gainsProcess, double gains, int period,
                            int months, String sid, long planId, double amount, int status, long createTime, int type, int activityStatus,
                            long applyExitTime, long exitFinishTime, double avgYield, double interest, double awardInterest,
                            int partRedeem, double assets) {
        this.title = title;
        this.issue = issue;
        this.userId = userId;
        this.gainsProcess = gainsProcess;
        this.gains = gains;
        this.period = period;
        this.months = months;
        this.sid = sid;
        this.planId = planId;
        this.amount = amount;
        this.status = status;
        this.createTime = createTime;
        this.type = type;
        this.activityStatus = activityStatus;
        this.applyExitTime = applyExitTime;
        this.exitFinishTime = exitFinishTime;
        this.avgYield = avgYield;
        this.interest = interest;
        this.awardInterest = awardInterest;
        this.partRedeem = partRedeem;
        this.assets = assets;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getGainsProcess() {
        return gainsProcess;
    }

    public void setGainsProcess(int gainsProcess) {
        this.gainsProcess = gainsProcess;
    }

    public double getGains() {
        return gains;
    }

    public void setGains(double gains) {
        this.gains = gains;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public long getApplyExitTime() {
        return applyExitTime;
    }

    public void setApplyExitTime(long applyExitTime) {
        this.applyExitTime = applyExitTime;
    }

    public long getExitFinishTime() {
        return exitFinishTime;
    }

    public void setExitFinishTime(long exitFinishTime) {
        this.exitFinishTime = exitFinishTime;
    }

    public double getAvgYield() {
        return avgYield;
    }

    public void setAvgYield(double avgYield) {
        this.avgYield = avgYield;
    }

    /**
     * The accessor pair is spelled getInsterest/setInsterest while the field is interest, so
     * callers must use these names to reach it. The same holds for awardInterest below.
     */
    public double getInsterest() {
        return interest;
    }

    public void setInsterest(double insterest) {
        this.interest = insterest;
    }

    public double getAwardInsterest() {
        return awardInterest;
    }

    public void setAwardInsterest(double awardInsterest) {
        this.awardInterest = awardInsterest;
    }

    public int getPartRedeem() {
        return partRedeem;
    }

    public void setPartRedeem(int partRedeem) {
        this.partRedeem = partRedeem;
    }

    public double getAssets() {
        return assets;
    }

    public void setAssets(double assets) {
        this.assets = assets;
    }

    /**
     * Lists userId first, then the rest in declaration order. Strings are wrapped in single
     * quotes, so a null title prints as title='null' rather than being left out.
     */
    @Override
    public String toString() {
        return "AssetsFullInvest{" +
                "userId=" + userId +
                ", title='" + title + '\'' +
                ", issue='" + issue + '\'' +
                ", gainsProcess=" + gainsProcess +
                ", gains=" + gains +
                ", period=" + period +
                ", months=" + months +
                ", sid='" + sid + '\'' +
                ", planId=" + planId +
                ", amount=" + amount +
                ", status=" + status +
                ", createTime=" + createTime +
                ", type=" + type +
                ", activityStatus=" + activityStatus +
                ", applyExitTime=" + applyExitTime +
                ", exitFinishTime=" + exitFinishTime +
                ", avgYield=" + avgYield +
                ", interest=" + interest +
                ", awardInterest=" + awardInterest +
                ", partRedeem=" + partRedeem +
                ", assets=" + assets +
                '}';
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The superclass writes its part first, then each field goes through the writer that matches
     * its Java type. The Parcel constructor reads in exactly this sequence. Adding, removing or
     * reordering a line here without the same change there shifts every later read; for example,
     * dropping writeLong(userId) would make readLong consume the bytes written for title.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.userId);
        dest.writeString(this.title);
        dest.writeString(this.issue);
        dest.writeInt(this.gainsProcess);
        dest.writeDouble(this.gains);
        dest.writeInt(this.period);
        dest.writeInt(this.months);
        dest.writeString(this.sid);
        dest.writeLong(this.planId);
        dest.writeDouble(this.amount);
        dest.writeInt(this.status);
        dest.writeLong(this.createTime);
        dest.writeInt(this.type);
        dest.writeInt(this.activityStatus);
        // Both exit times are primitive longs, so a time that was never set travels as 0 rather
        // than as a missing value.
        dest.writeLong(this.applyExitTime);
        dest.writeLong(this.exitFinishTime);
        dest.writeDouble(this.avgYield);
        dest.writeDouble(this.interest);
        dest.writeDouble(this.awardInterest);
        dest.writeInt(this.partRedeem);
        dest.writeDouble(this.assets);
    }

    /**
     * super(in) must run first so BaseModel consumes its own part of the stream, mirroring
     * writeToParcel. After that, each read must use the same type as the write at the same
     * position.
     */
    protected AssetsFullInvest(Parcel in) {
        super(in);
        this.userId = in.readLong();
        this.title = in.readString();
        this.issue = in.readString();
        this.gainsProcess = in.readInt();
        this.gains = in.readDouble();
        this.period = in.readInt();
        this.months = in.readInt();
        this.sid = in.readString();
        this.planId = in.readLong();
        this.amount = in.readDouble();
        this.status = in.readInt();
        this.createTime = in.readLong();
        this.type = in.readInt();
        this.activityStatus = in.readInt();
        this.applyExitTime = in.readLong();
        this.exitFinishTime = in.readLong();
        this.avgYield = in.readDouble();
        this.interest = in.readDouble();
        this.awardInterest = in.readDouble();
        this.partRedeem = in.readInt();
        this.assets = in.readDouble();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling, so the name and
     * modifiers must stay. createFromParcel just delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AssetsFullInvest> CREATOR = new Parcelable.Creator<AssetsFullInvest>() {
        @Override
        public AssetsFullInvest createFromParcel(Parcel source) {
            return new AssetsFullInvest(source);
        }

        @Override
        public AssetsFullInvest[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for the framework
            // to fill.
            return new AssetsFullInvest[size];
        }
    };
}
