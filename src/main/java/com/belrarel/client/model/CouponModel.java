/*
 * Holds one coupon record and passes it between Android components through Parcel. It implements
 * Parcelable directly instead of extending BaseModel, so writeToParcel writes only its own
 * thirteen fields. The Parcel constructor reads them back in the same order, and CREATOR calls
 * that constructor. Accessors do no checks, and the boolean isUse is set through setIsUse and read
 * through isUse.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponModel implements Parcelable{
    private boolean isUse;
    private int redbagItemId;
    private String redbagName;
    private int redbagScope;
    private double redbagPar;
    private String remark;
    private int redbagItemStatus;
    /**
     * redbagValidityEndDate, redbagUseDate and redbagSendDatetime are plain long values that this
     * class neither converts nor compares.
     */
    private long redbagValidityEndDate;
    private long redbagUseDate;
    private long redbagSendDatetime;
    private String redbagParDesc;
    private String scopeName;
    private int type;

    public long getRedbagUseDate() {
        return redbagUseDate;
    }

    public void setRedbagUseDate(long redbagUseDate) {
        this.redbagUseDate = redbagUseDate;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setIsUse(boolean isUse) {
        this.isUse = isUse;
    }

    public int getRedbagItemId() {
        return redbagItemId;
    }

    public void setRedbagItemId(int redbagItemId) {
        this.redbagItemId = redbagItemId;
    }

    public int getRedbagItemStatus() {
        return redbagItemStatus;
    }

    public void setRedbagItemStatus(int redbagItemStatus) {
        this.redbagItemStatus = redbagItemStatus;
    }

    public String getRedbagName() {
        return redbagName;
    }

    public void setRedbagName(String redbagName) {
        this.redbagName = redbagName;
    }

    public double getRedbagPar() {
        return redbagPar;
    }

    public void setRedbagPar(double redbagPar) {
        this.redbagPar = redbagPar;
    }

    public String getRedbagParDesc() {
        return redbagParDesc;
    }

    public void setRedbagParDesc(String redbagParDesc) {
        this.redbagParDesc = redbagParDesc;
    }

    public int getRedbagScope() {
        return redbagScope;
    }

    public void setRedbagScope(int redbagScope) {
        this.redbagScope = redbagScope;
    }

    public long getRedbagSendDatetime() {
        return redbagSendDatetime;
    }

    public void setRedbagSendDatetime(long redbagSendDatetime) {
        this.redbagSendDatetime = redbagSendDatetime;
    }

    public long getRedbagValidityEndDate() {
        return redbagValidityEndDate;
    }

    public void setRedbagValidityEndDate(long redbagValidityEndDate) {
        this.redbagValidityEndDate = redbagValidityEndDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getScopeName() {
        return scopeName;
    }

    public void setScopeName(String scopeName) {
        this.scopeName = scopeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isUse is encoded as byte 1 for true and 0 for false. The read side treats any non-zero
        // byte as true, so a stray 2 also reads as true.
        dest.writeByte(this.isUse ? (byte) 1 : (byte) 0);
        // The remaining fields follow in declaration order, and the constructor's reads must keep
        // exactly this sequence. Parcel matches values by position, so an extra or missing write
        // shifts every later field.
        dest.writeInt(this.redbagItemId);
        dest.writeString(this.redbagName);
        dest.writeInt(this.redbagScope);
        dest.writeDouble(this.redbagPar);
        dest.writeString(this.remark);
        dest.writeInt(this.redbagItemStatus);
        dest.writeLong(this.redbagValidityEndDate);
        dest.writeLong(this.redbagUseDate);
        dest.writeLong(this.redbagSendDatetime);
        dest.writeString(this.redbagParDesc);
        dest.writeString(this.scopeName);
        dest.writeInt(this.type);
    }

    /**
     * Empty constructor; all fields start at their Java defaults (false, 0, 0.0 or null).
     */
    public CouponModel() {
    }

    protected CouponModel(Parcel in) {
        // Must be the first read, because the byte for isUse is the first value written.
        this.isUse = in.readByte() != 0;
        this.redbagItemId = in.readInt();
        this.redbagName = in.readString();
        this.redbagScope = in.readInt();
        this.redbagPar = in.readDouble();
        this.remark = in.readString();
        this.redbagItemStatus = in.readInt();
        this.redbagValidityEndDate = in.readLong();
        this.redbagUseDate = in.readLong();
        this.redbagSendDatetime = in.readLong();
        this.redbagParDesc = in.readString();
        this.scopeName = in.readString();
        this.type = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray returns an array of nulls
     * with the requested size.
     */
    public static final Creator<CouponModel> CREATOR = new Creator<CouponModel>() {
        @Override
        public CouponModel createFromParcel(Parcel source) {
            return new CouponModel(source);
        }

        @Override
        public CouponModel[] newArray(int size) {
            return new CouponModel[size];
        }
    };
}
