/*
 * Holds one bank card's identity, display data and two withdrawable amounts, and makes all twelve
 * fields survive a Parcel round trip. It implements Parcelable directly rather than extending
 * BaseModel, so no base part is written or read. Four fields are public and also have getters and
 * setters, so each of them can be changed either way. writeToParcel and the Parcel constructor
 * must list the fields in one order, and CREATOR calls that constructor.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card as the app shows it: a card bound by the user (converted from UserBindBanksMode)
 * or a bank of the cached bank list (the BANK table, looked up by ename for its hotline and icon).
 * It travels between the withdraw screens as a Parcelable. id, code, address and bankSubbranch are
 * public because the withdraw screens write them directly.
 */
public class UserBankCard implements Parcelable {
    // 用户银行卡id
    public long id;
    // 卡号后四位
    public String code;
    // 开户地区，"省 市"
    public String address;
    // 开户支行
    public String bankSubbranch;
    // 银行名称
    private String bankName;
    // 银行英文简称
    private String ename;
    // 本地图标名
    private String icon;
    // 图标地址
    private String iconUrl;
    // 银行客服电话
    private String tel;
    // 支付通道
    private int payGate;
    // 可提现金额
    private double withdraw;
    // 实际可提现金额
    private double actualWithdraw;

    /**
     * Leaves id, payGate and both amounts at 0 and every text at null.
     */
    public UserBankCard() {
    }

    /**
     * Parameter order differs from field order: address and bankSubbranch come after tel here,
     * though they are declared after code. Eight Strings run from code to bankSubbranch, so a
     * swapped pair compiles and lands in the wrong fields.
     */
    public UserBankCard(long id, String code, String bankName, String ename, String icon,
                        String iconUrl, String tel, String address, String bankSubbranch,
                        int payGate, double withdraw, double actualWithdraw) {
        this.id = id;
        this.code = code;
        this.bankName = bankName;
        this.ename = ename;
        this.icon = icon;
        this.iconUrl = iconUrl;
        this.tel = tel;
        this.address = address;
        this.bankSubbranch = bankSubbranch;
        this.payGate = payGate;
        this.withdraw = withdraw;
        this.actualWithdraw = actualWithdraw;
    }

    public long getId() {
        return id;
    }

    /**
     * Does the same as assigning the public id field directly; neither path checks the value.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBankSubbranch() {
        return bankSubbranch;
    }

    public void setBankSubbranch(String bankSubbranch) {
        this.bankSubbranch = bankSubbranch;
    }

    public int getPayGate() {
        return payGate;
    }

    public void setPayGate(int payGate) {
        this.payGate = payGate;
    }

    public double getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(double withdraw) {
        this.withdraw = withdraw;
    }

    /**
     * Set and read independently of withdraw; this class computes neither amount from the other.
     */
    public double getActualWithdraw() {
        return actualWithdraw;
    }

    public void setActualWithdraw(double actualWithdraw) {
        this.actualWithdraw = actualWithdraw;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeLong(this.id);
        dest.writeString(this.code);
        dest.writeString(this.bankName);
        dest.writeString(this.ename);
        dest.writeString(this.icon);
        dest.writeString(this.iconUrl);
        dest.writeString(this.tel);
        dest.writeString(this.address);
        dest.writeString(this.bankSubbranch);
        // The order of types written is a long, eight Strings, an int, then two doubles; the
        // constructor below must read the same types in the same order, or each later read picks
        // up bytes meant for another field.
        dest.writeInt(this.payGate);
        dest.writeDouble(this.withdraw);
        dest.writeDouble(this.actualWithdraw);
    }

    /**
     * Reads id first and actualWithdraw last, mirroring writeToParcel; a field added to one method
     * must be added at the same position in the other.
     */
    protected UserBankCard(Parcel in) {
        this.id = in.readLong();
        this.code = in.readString();
        this.bankName = in.readString();
        this.ename = in.readString();
        this.icon = in.readString();
        this.iconUrl = in.readString();
        this.tel = in.readString();
        this.address = in.readString();
        this.bankSubbranch = in.readString();
        this.payGate = in.readInt();
        this.withdraw = in.readDouble();
        this.actualWithdraw = in.readDouble();
    }

    /**
     * Creator is the nested Parcelable.Creator, reachable unqualified because this class
     * implements Parcelable; it builds cards through the Parcel constructor.
     */
    public static final Creator<UserBankCard> CREATOR = new Creator<UserBankCard>() {
        @Override
        public UserBankCard createFromParcel(Parcel source) {
            return new UserBankCard(source);
        }

        @Override
        public UserBankCard[] newArray(int size) {
            return new UserBankCard[size];
        }
    };
}
