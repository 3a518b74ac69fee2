/*
 * Holds a user's bound bank cards together with a pay gate number, and passes both through Parcel.
 * The no-arg constructor starts with payGate 3 and an empty list. getBindCardList replaces a null
 * list with an empty one, so callers of the getter never see null.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 用户绑定列表
 */

public class BindUserCard implements Parcelable {
    private int payGate = 3;
    private List<UserBankCard> bindCardList;

    public BindUserCard() {
        this.bindCardList = new ArrayList<>();
    }

    public int getPayGate() {
        return payGate;
    }
    /**
     * 是否走银联渠道
     */
    public boolean isUnionpayChannle() {
        // Returns true for every payGate except 4 and 13; with the default of 3 it returns true.
        return payGate != 4 && payGate != 13;
    }
    public void setPayGate(int payGate) {
        this.payGate = payGate;
    }

    public List<UserBankCard> getBindCardList() {
        if (this.bindCardList == null) {
            bindCardList = new ArrayList<>();
        }
        return bindCardList;
    }

    public void setBindCardList(List<UserBankCard> bindCardList) {
        this.bindCardList = bindCardList;
    }

    protected BindUserCard(Parcel in) {
        this.payGate = in.readInt();
        // Reads in the order writeToParcel writes: payGate first, then the typed list built with
        // UserBankCard.CREATOR.
        this.bindCardList = in.createTypedArrayList(UserBankCard.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.payGate);
        dest.writeTypedList(this.bindCardList);
    }

    public static final Creator<BindUserCard> CREATOR = new Creator<BindUserCard>() {
        @Override
        public BindUserCard createFromParcel(Parcel source) {
            return new BindUserCard(source);
        }

        @Override
        public BindUserCard[] newArray(int size) {
            return new BindUserCard[size];
        }
    };
}
