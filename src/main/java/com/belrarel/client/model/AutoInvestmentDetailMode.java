/*
 * Carries a total count and a list of loan entries, and passes both through Parcel after the
 * BaseModel part. Each entry is a Serializable inner class, so writeList stores it as a serialized
 * value and readList rebuilds it using the entry class's loader. getLoanList never returns null,
 * because on first use it creates an empty list and keeps it.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AutoInvestmentDetailMode extends BaseModel{

    private int total;
    private List<LoanListLjwGsonEntity> loanList;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLoanList(List<LoanListLjwGsonEntity> loanList) {
        this.loanList = loanList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * The returned list is the stored instance, so adding to it changes this model. The setter can
     * still store null, which the next call here replaces with an empty list.
     */
    public List<LoanListLjwGsonEntity> getLoanList() {
        if (loanList == null) {
            loanList = new ArrayList<>();
        }
        return loanList;
    }

    /**
     * One loan row. It has no Parcel code of its own and travels inside the outer list through
     * Java serialization.
     */
    public static class LoanListLjwGsonEntity implements Serializable {

        private int loanId;
        private String issue;
        private String sid;
        private double loanAmount;
        private int flag;
        private int contractStatus;
        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
        public void setLoanId(int loanId) {
            this.loanId = loanId;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setLoanAmount(double loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getIssue() {
            return issue;
        }

        public double getLoanAmount() {
            return loanAmount;
        }

        public int getLoanId() {
            return loanId;
        }

        public String getSid() {
            return sid;
        }

        public int getContractStatus() {
            return contractStatus;
        }

        public void setContractStatus(int contractStatus) {
            this.contractStatus = contractStatus;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.total);
        dest.writeList(this.loanList);
    }

    public AutoInvestmentDetailMode() {
    }

    /**
     * A fresh list is created before readList fills it, so an unparceled model never holds a null
     * list, even when total is 0.
     */
    protected AutoInvestmentDetailMode(Parcel in) {
        super(in);
        this.total = in.readInt();
        this.loanList = new ArrayList<>();
        in.readList(this.loanList, LoanListLjwGsonEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<AutoInvestmentDetailMode> CREATOR = new Parcelable.Creator<AutoInvestmentDetailMode>() {
        @Override
        public AutoInvestmentDetailMode createFromParcel(Parcel source) {
            return new AutoInvestmentDetailMode(source);
        }

        @Override
        public AutoInvestmentDetailMode[] newArray(int size) {
            return new AutoInvestmentDetailMode[size];
        }
    };
}
