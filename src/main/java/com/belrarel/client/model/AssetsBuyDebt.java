/*
 * Holds one debt-purchase record (ids, the loan's sid and issue, rate, price, shares, value,
 * creation time, period counters and due date) and passes it between Android components as a
 * Parcelable. It adds nothing beyond field access. writeToParcel writes the superclass part and
 * then every field in declaration order. The protected Parcel constructor reads them back in
 * exactly that order, so adding or moving a field means changing both methods together.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetsBuyDebt extends BaseModel {

    /**
     * Primitive, so an unset id reads as 0 rather than null.
     */
    private long id;
    private long userId;
    private long loanId;
    private String loanSid;
    private String issue;
    private double insterest;
    private double dealPrice;
    private double shares;
    private double dealValue;
    /**
     * Stored as a raw long with no conversion in this class, like dueDate; its unit is whatever
     * the caller supplies.
     */
    private long createTime;
    private int period;    //期数
    private int currPeriod;  //当前期
    private long dueDate;  //到期时间

    public AssetsBuyDebt() {
    }

    /**
     * Sets only id and loanId; the strings stay null and the other numbers stay 0.
     */
    public AssetsBuyDebt(long id, long loanId) {
        this.id = id;
        this.loanId = loanId;
    }

    /**
     * Fills every field except id, which stays 0 until setId is called; loanId comes before userId
     * in this signature, the reverse of the field order.
     */
    public AssetsBuyDebt(long loanId, long userId, String loanSid, String issue, double insterest, double dealPrice, double shares, double dealValue, long createTime, int period, int currPeriod, long dueDate) {
        this.loanId = loanId;
        this.userId = userId;
        this.loanSid = loanSid;
        this.issue = issue;
        this.insterest = insterest;
        this.dealPrice = dealPrice;
        this.shares = shares;
        this.dealValue = dealValue;
        this.createTime = createTime;
        this.period = period;
        this.currPeriod = currPeriod;
        this.dueDate = dueDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLoanId() {
        return loanId;
    }

    public void setLoanId(long loanId) {
        this.loanId = loanId;
    }

    public String getLoanSid() {
        return loanSid;
    }

    public void setLoanSid(String loanSid) {
        this.loanSid = loanSid;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public double getInsterest() {
        return insterest;
    }

    public void setInsterest(double insterest) {
        this.insterest = insterest;
    }

    public double getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(double dealPrice) {
        this.dealPrice = dealPrice;
    }

    public double getShares() {
        return shares;
    }

    public void setShares(double shares) {
        this.shares = shares;
    }

    public double getDealValue() {
        return dealValue;
    }

    public void setDealValue(double dealValue) {
        this.dealValue = dealValue;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public long getDueDate() {
        return dueDate;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data is written first, and super(in) in the Parcel constructor consumes it
        // first, keeping the two sides aligned.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
        dest.writeLong(this.loanId);
        // writeString accepts null, so an unset loanSid or issue round-trips as null.
        dest.writeString(this.loanSid);
        dest.writeString(this.issue);
        dest.writeDouble(this.insterest);
        dest.writeDouble(this.dealPrice);
        dest.writeDouble(this.shares);
        dest.writeDouble(this.dealValue);
        dest.writeLong(this.createTime);
        dest.writeInt(this.period);
        dest.writeInt(this.currPeriod);
        dest.writeLong(this.dueDate);
    }

    protected AssetsBuyDebt(Parcel in) {
        super(in);
        // Each read must use the same type as the matching write (readLong for writeLong,
        // readDouble for writeDouble, readInt for writeInt); a mismatch shifts every later field.
        this.id = in.readLong();
        this.userId = in.readLong();
        this.loanId = in.readLong();
        this.loanSid = in.readString();
        this.issue = in.readString();
        this.insterest = in.readDouble();
        this.dealPrice = in.readDouble();
        this.shares = in.readDouble();
        this.dealValue = in.readDouble();
        this.createTime = in.readLong();
        this.period = in.readInt();
        this.currPeriod = in.readInt();
        this.dueDate = in.readLong();
    }

    /**
     * Lets Parcel recreate an AssetsBuyDebt through the protected constructor and build typed
     * arrays for lists.
     */
    public static final Parcelable.Creator<AssetsBuyDebt> CREATOR = new Parcelable.Creator<AssetsBuyDebt>() {
        @Override
        public AssetsBuyDebt createFromParcel(Parcel source) {
            return new AssetsBuyDebt(source);
        }

        @Override
        public AssetsBuyDebt[] newArray(int size) {
            return new AssetsBuyDebt[size];
        }
    };

}
