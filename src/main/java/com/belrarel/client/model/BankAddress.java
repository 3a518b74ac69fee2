package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The region of a bank account: province (sheng) and city (shi). It is passed to the branch
 * search screen and kept across restarts as a Parcelable.
 */
public class BankAddress implements Parcelable {
    // 省
    private String sheng;
    // 市
    private String shi;

    public BankAddress() {
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sheng);
        dest.writeString(this.shi);
    }

    protected BankAddress(Parcel in) {
        this.sheng = in.readString();
        this.shi = in.readString();
    }

    public static final Creator<BankAddress> CREATOR = new Creator<BankAddress>() {
        @Override
        public BankAddress createFromParcel(Parcel source) {
            return new BankAddress(source);
        }

        @Override
        public BankAddress[] newArray(int size) {
            return new BankAddress[size];
        }
    };
}
