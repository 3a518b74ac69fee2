/*
 * Carries four values for a deposit plan (planId, sid, period and buttonType) and lets them travel
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the values in the same order and with the same types: long, String, int, int. The platform
 * rebuilds instances through CREATOR.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositItem implements Parcelable {

    private long planId;
    private String sid;
    private int period;
    private int buttonType;
    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }


    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the four fields is a file descriptor, so no special content
        // flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.planId);
        dest.writeString(this.sid);
        dest.writeInt(this.period);
        dest.writeInt(this.buttonType);
    }

    public DepositItem() {
    }

    /**
     * Reads the values in the exact order writeToParcel wrote them. Adding a field means adding it
     * at the same position in both methods, or every later value is read from the wrong bytes.
     */
    protected DepositItem(Parcel in) {
        this.planId = in.readLong();
        this.sid = in.readString();
        this.period = in.readInt();
        this.buttonType = in.readInt();
    }

    /**
     * createFromParcel defers to the protected constructor, and newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<DepositItem> CREATOR = new Parcelable.Creator<DepositItem>() {
        @Override
        public DepositItem createFromParcel(Parcel source) {
            return new DepositItem(source);
        }

        @Override
        public DepositItem[] newArray(int size) {
            return new DepositItem[size];
        }
    };
}
