/*
 * Holds one bank card's display strings and its user bank id, and implements Android's Parcelable
 * so it can travel inside an Intent or Bundle. writeToParcel writes the four strings and then the
 * long in a fixed order. The private Parcel constructor, reached through CREATOR, reads them back
 * in that same order. Both lists must change together: a field added or moved on one side only
 * shifts every later value.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeCard implements Parcelable {

    private String cardPoint;
    private String bank_name;
    private String bank_card;
    private String bank_ename;
    private long userBankId;


    public RechargeCard() {
    }

    public RechargeCard(String cardPoint, String bank_name, String bank_card, String bank_ename, long userBankId) {
        this.cardPoint = cardPoint;
        this.bank_name = bank_name;
        this.bank_card = bank_card;
        this.bank_ename = bank_ename;
        this.userBankId = userBankId;
    }

    public String getCardPoint() {
        return cardPoint;
    }

    public void setCardPoint(String cardPoint) {
        this.cardPoint = cardPoint;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public String getBank_ename() {
        return bank_ename;
    }

    public void setBank_ename(String bank_ename) {
        this.bank_ename = bank_ename;
    }

    public long getUserBankId() {
        return userBankId;
    }

    public void setUserBankId(long userBankId) {
        this.userBankId = userBankId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cardPoint);
        parcel.writeString(bank_name);
        parcel.writeString(bank_card);
        parcel.writeString(bank_ename);
        parcel.writeLong(userBankId);
    }

    /**
     * Android finds this public static field by the exact name CREATOR when it rebuilds the object
     * from a Parcel.
     */
    public static final Creator<RechargeCard> CREATOR = new Creator<RechargeCard>() {
        @Override
        public RechargeCard createFromParcel(Parcel in) {
            return new RechargeCard(in);
        }

        @Override
        public RechargeCard[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null.
            return new RechargeCard[size];
        }
    };

    private RechargeCard(Parcel in) {
        cardPoint = in.readString();
        bank_name = in.readString();
        bank_card = in.readString();
        bank_ename = in.readString();
        userBankId = in.readLong();
    }

}
