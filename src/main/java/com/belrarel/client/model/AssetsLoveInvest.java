/*
 * Holds one investment record with per-period amount and progress fields, and passes it between
 * Android components as a Parcelable. Fields are set through setters or the constructors.
 * writeToParcel flattens them after BaseModel's data, and the Parcel constructor must read them
 * back in that same order. There is no computation: the accessors return and store values as
 * given.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一笔投资 「资产——爱定投」
 */
public class AssetsLoveInvest extends BaseModel {

    /**
     * id : 678
     * planId : 74
     * issue : 一年熊出没A计划 332
     * regularDate : 1456286400000
     * regularAmount : 55
     * gains : 0
     * insterest : 0
     * awardInsterest : 0
     * status : 68
     * period : 1
     * currPeriod : 1
     * applyExitTime : 0
     * continueType : 112
     * activityStatus : 89
     * continuedNum : 0 //表示已定期期数
     */

    private long id;
    private long planId;
    private String issue;
    private long regularDate;
    private double regularAmount;
    private double gains;
    private double insterest;
    private double awardInsterest;
    private int status;
    private int period;
    private int currPeriod;
    private long applyExitTime;
    private int continueType;
    private int activityStatus;
    private int continuedNum;
    private long userId;

    public AssetsLoveInvest() {
    }

    /**
     * Sets only id. Every other field stays 0 or null, so getIssue returns null until it is set.
     */
    public AssetsLoveInvest(long id) {
        this.id = id;
    }

    /**
     * Parameter order differs from both field order and parcel order: userId comes third here,
     * right after planId. All 16 fields are assigned without checks. Adjacent parameters of the
     * same type, such as status, period and currPeriod, can be swapped at a call site without any
     * compile error.
     */
    public AssetsLoveInvest(long id, long planId, long userId, String issue, long regularDate,
                            double regularAmount, double gains, double insterest, double awardInsterest,
                            int status, int period, int currPeriod, long applyExitTime, int continueType, int activityStatus,
                            int continuedNum) {
        this.id = id;
        this.planId = planId;
        this.userId = userId;
        this.issue = issue;
        this.regularDate = regularDate;
        this.regularAmount = regularAmount;
        this.gains = gains;
        this.insterest = insterest;
        this.awardInsterest = awardInsterest;
        this.status = status;
        this.period = period;
        this.currPeriod = currPeriod;
        this.applyExitTime = applyExitTime;
        this.continueType = continueType;
        this.activityStatus = activityStatus;
        this.continuedNum = continuedNum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public long getRegularDate() {
        return regularDate;
    }

    public void setRegularDate(long regularDate) {
        this.regularDate = regularDate;
    }

    public double getRegularAmount() {
        return regularAmount;
    }

    public void setRegularAmount(double regularAmount) {
        this.regularAmount = regularAmount;
    }

    public double getGains() {
        return gains;
    }

    public void setGains(double gains) {
        this.gains = gains;
    }

    public double getInsterest() {
        return insterest;
    }

    public void setInsterest(double insterest) {
        this.insterest = insterest;
    }

    public double getAwardInsterest() {
        return awardInsterest;
    }

    public void setAwardInsterest(double awardInsterest) {
        this.awardInsterest = awardInsterest;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getCurrPeriod() {
        return currPeriod;
    }

    public void setCurrPeriod(int currPeriod) {
        this.currPeriod = currPeriod;
    }

    public long getApplyExitTime() {
        return applyExitTime;
    }

    public void setApplyExitTime(long applyExitTime) {
        this.applyExitTime = applyExitTime;
    }

    public int getContinueType() {
        return continueType;
    }

    public void setContinueType(int continueType) {
        this.continueType = continueType;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public int getContinuedNum() {
        return continuedNum;
    }

    public void setContinuedNum(int continuedNum) {
        this.continuedNum = continuedNum;
    }

    /**
     * Prints userId between continueType and activityStatus, the same place it holds in the
     * parcel. A null issue shows as issue='null'.
     */
    @Override
    public String toString() {
        return "AssetsLoveInvest{" +
                "id=" + id +
                ", planId=" + planId +
                ", issue='" + issue + '\'' +
                ", regularDate=" + regularDate +
                ", regularAmount=" + regularAmount +
                ", gains=" + gains +
                ", insterest=" + insterest +
                ", awardInsterest=" + awardInsterest +
                ", status=" + status +
                ", period=" + period +
                ", currPeriod=" + currPeriod +
                ", applyExitTime=" + applyExitTime +
                ", continueType=" + continueType +
                ", userId=" + userId +
                ", activityStatus=" + activityStatus +
                ", continuedNum=" + continuedNum +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes BaseModel's part first, then the fields in this exact order, which the Parcel
     * constructor repeats read for read. Any addition, removal or reordering must be made in both
     * places, or every value after the change is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeLong(this.planId);
        dest.writeString(this.issue);
        dest.writeLong(this.regularDate);
        dest.writeDouble(this.regularAmount);
        dest.writeDouble(this.gains);
        dest.writeDouble(this.insterest);
        dest.writeDouble(this.awardInsterest);
        dest.writeInt(this.status);
        dest.writeInt(this.period);
        dest.writeInt(this.currPeriod);
        dest.writeLong(this.applyExitTime);
        dest.writeInt(this.continueType);
        // userId sits here in the stream, after continueType, rather than where it is declared.
        // The matching readLong in the constructor is at the same position, and moving only one of
        // the two lines would misread activityStatus, continuedNum and userId.
        dest.writeLong(this.userId);
        dest.writeInt(this.activityStatus);
        dest.writeInt(this.continuedNum);
    }

    /**
     * super(in) comes first to mirror super.writeToParcel. Each read after it uses the same type
     * as its write.
     */
    protected AssetsLoveInvest(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.planId = in.readLong();
        this.issue = in.readString();
        this.regularDate = in.readLong();
        this.regularAmount = in.readDouble();
        this.gains = in.readDouble();
        this.insterest = in.readDouble();
        this.awardInsterest = in.readDouble();
        this.status = in.readInt();
        this.period = in.readInt();
        this.currPeriod = in.readInt();
        this.applyExitTime = in.readLong();
        this.continueType = in.readInt();
        this.userId = in.readLong();
        this.activityStatus = in.readInt();
        this.continuedNum = in.readInt();
    }

    /**
     * The framework locates this field by the name CREATOR to rebuild instances. createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AssetsLoveInvest> CREATOR = new Parcelable.Creator<AssetsLoveInvest>() {
        @Override
        public AssetsLoveInvest createFromParcel(Parcel source) {
            return new AssetsLoveInvest(source);
        }

        @Override
        public AssetsLoveInvest[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new AssetsLoveInvest[size];
        }
    };
}
