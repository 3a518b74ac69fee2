/*
 * Holds one investment order from a user's assets as plain fields with accessors, and moves it
 * between Android components through Parcel. writeToParcel lets BaseModel write its part first,
 * then writes the twelve fields in a fixed order. The Parcel constructor calls super(in) and reads
 * the fields back in that same order. CREATOR calls that constructor when a Parcel is turned back
 * into an object. No value is checked, so any id, amount or time passes through unchanged.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资产中的投资项目
 *
 */
public class AssetsOrder extends BaseModel {

    private long userId;
    private long id;
    private int productType;
    private double amount;
    private int rank;
    private String issue;
    /**
     * orderTime, investTime and cancelTime are plain long values that this class never converts or
     * compares.
     */
    private long orderTime;
    private long investTime;
    private long cancelTime;
    private int month;
    private int status;
    private String statusName;

    public AssetsOrder(){

    }
    /**
     * Sets only id; every other field keeps its Java default (0, 0.0 or null).
     */
    public AssetsOrder(long id) {
        this.id = id;
    }

    /**
     * Parameter order differs from both field order and parcel order: id comes before userId here,
     * while the parcel writes userId last. Callers must follow this signature, not the field list.
     */
    public AssetsOrder(long id, long userId, int productType, double amount, int rank, String issue,
                       long orderTime, long investTime, long cancelTime, int month, int status, String statusName) {
        this.id = id;
        this.userId = userId;
        this.productType = productType;
        this.amount = amount;
        this.rank = rank;
        this.issue = issue;
        this.orderTime = orderTime;
        this.investTime = investTime;
        this.cancelTime = cancelTime;
        this.month = month;
        this.status = status;
        this.statusName = statusName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public long getInvestTime() {
        return investTime;
    }

    public void setInvestTime(long investTime) {
        this.investTime = investTime;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, so the Parcel constructor must call super(in) before
        // reading any field of its own; otherwise every later read would be shifted.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeInt(this.productType);
        dest.writeDouble(this.amount);
        dest.writeInt(this.rank);
        dest.writeString(this.issue);
        dest.writeLong(this.orderTime);
        dest.writeLong(this.investTime);
        dest.writeLong(this.cancelTime);
        dest.writeInt(this.month);
        dest.writeInt(this.status);
        dest.writeString(this.statusName);
        // userId is written last, out of declaration order, and the Parcel constructor also reads
        // it last. Parcel reads by position, not by name, so a new field must go in at the same
        // position in both methods.
        dest.writeLong(this.userId);
    }

    protected AssetsOrder(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.productType = in.readInt();
        this.amount = in.readDouble();
        this.rank = in.readInt();
        this.issue = in.readString();
        this.orderTime = in.readLong();
        this.investTime = in.readLong();
        this.cancelTime = in.readLong();
        this.month = in.readInt();
        this.status = in.readInt();
        this.statusName = in.readString();
        this.userId = in.readLong();
    }

    /**
     * Parcel rebuilds objects through CREATOR: createFromParcel hands the Parcel to the protected
     * constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AssetsOrder> CREATOR = new Parcelable.Creator<AssetsOrder>() {
        @Override
        public AssetsOrder createFromParcel(Parcel source) {
            return new AssetsOrder(source);
        }

        @Override
        public AssetsOrder[] newArray(int size) {
            return new AssetsOrder[size];
        }
    };
}
