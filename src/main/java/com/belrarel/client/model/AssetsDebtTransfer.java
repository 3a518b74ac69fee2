/*
 * Holds one debt-transfer listing and moves it between Android components as a Parcelable. The
 * listing covers its loan, its ids, rate, unpaid principal and interest, share counts and price,
 * discount, fee, dates and status. The class only stores values; no field is derived from another,
 * so soldShares is not checked against shares. writeToParcel writes the superclass part first and
 * then each field in a fixed order, and the protected Parcel constructor must read the same types
 * in the same order.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetsDebtTransfer extends BaseModel {

    private long loanId;   //借款记录Id
    /**
     * The only boxed field, so it can be null; the no-argument and single-argument constructors
     * leave it null.
     */
    private Long userId;
    private long id;       //转让Id
    private String loanSid;  //借款编号
    private String issue; //期号
    private double insterest;  //利率
    private double unrepaidTotal;  //待收本息
    private double transferableShare; //可转之和
    private int period;  //期数
    private int currPeriod;   //当前期
    private int buyLoanType;  //购买债权类型
    private long dueDate;  //到期日期
    private double perShaPrice;  //每份单价
    private double discount;  //折扣率
    private double soldShares;  //已售份数
    private double shares;  //总份数
    private long createTime;  //开始日期
    private double fee;       //手续费
    private long finishTime;  //结束时间
    private int status;       //转让标状态

    /**
     * Leaves every number at 0, every String null and userId null.
     */
    public AssetsDebtTransfer() {}

    /**
     * Sets only loanId; everything else keeps its default, including a null userId.
     */
    public AssetsDebtTransfer(long loanId) {
        this.loanId = loanId;
    }

    /**
     * Takes userId as a primitive long, so this path always stores a non-null value. The
     * parameters do not follow the field order: dueDate comes before buyLoanType here, so
     * positional calls must follow the signature, not the declarations.
     */
    public AssetsDebtTransfer(long loanId, long userId, long id, String loanSid, String issue, double insterest, double unrepaidTotal, double transferableShare,
            int period, int currPeriod, long dueDate, int buyLoanType, double perShaPrice, double discount, double soldShares, double shares, long createTime,
            double fee, long finishTime, int status) {
        this.loanId = loanId;
        this.userId = userId;
        this.id = id;
        this.loanSid = loanSid;
        this.issue = issue;
        this.insterest = insterest;
        this.unrepaidTotal = unrepaidTotal;
        this.transferableShare = transferableShare;
        this.period = period;
        this.currPeriod = currPeriod;
        this.dueDate = dueDate;
        this.buyLoanType = buyLoanType;
        this.perShaPrice = perShaPrice;
        this.discount = discount;
        this.soldShares = soldShares;
        this.shares = shares;
        this.createTime = createTime;
        this.fee = fee;
        this.finishTime = finishTime;
        this.status = status;
    }

    public long getLoanId() {
        return loanId;
    }

    public void setLoanId(long loanId) {
        this.loanId = loanId;
    }

    /**
     * May return null when userId was never set or was set to null.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public double getUnrepaidTotal() {
        return unrepaidTotal;
    }

    public void setUnrepaidTotal(double unrepaidTotal) {
        this.unrepaidTotal = unrepaidTotal;
    }

    public double getTransferableShare() {
        return transferableShare;
    }

    public void setTransferableShare(double transferableShare) {
        this.transferableShare = transferableShare;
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

    public int getBuyLoanType() {
        return buyLoanType;
    }

    public void setBuyLoanType(int buyLoanType) {
        this.buyLoanType = buyLoanType;
    }

    public double getPerShaPrice() {
        return perShaPrice;
    }

    public void setPerShaPrice(double perShaPrice) {
        this.perShaPrice = perShaPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getSoldShares() {
        return soldShares;
    }

    public void setSoldShares(double soldShares) {
        this.soldShares = soldShares;
    }

    public double getShares() {
        return shares;
    }

    public void setShares(double shares) {
        this.shares = shares;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Prints every field, with strings in quotes and an unset userId as null, so new
     * AssetsDebtTransfer(5).toString() starts AssetsDebtTransfer{loanId=5, userId=null, id=0,
     * loanSid='null', ...
     */
    @Override
    public String toString() {
        return "AssetsDebtTransfer{" +
                "loanId=" + loanId +
                ", userId=" + userId +
                ", id=" + id +
                ", loanSid='" + loanSid + '\'' +
                ", issue='" + issue + '\'' +
                ", insterest=" + insterest +
                ", unrepaidTotal=" + unrepaidTotal +
                ", transferableShare=" + transferableShare +
                ", period=" + period +
                ", currPeriod=" + currPeriod +
                ", buyLoanType=" + buyLoanType +
                ", dueDate=" + dueDate +
                ", perShaPrice=" + perShaPrice +
                ", discount=" + discount +
                ", soldShares=" + soldShares +
                ", shares=" + shares +
                ", createTime=" + createTime +
                ", fee=" + fee +
                ", finishTime=" + finishTime +
                ", status=" + status +
                '}';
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
        // Superclass data comes first in the stream; super(in) in the Parcel constructor reads it
        // back first.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.loanId);
        // writeValue stores a type tag with the value, which lets a null userId survive the round
        // trip where writeLong could not.
        dest.writeValue(this.userId);
        dest.writeLong(this.id);
        dest.writeString(this.loanSid);
        dest.writeString(this.issue);
        dest.writeDouble(this.insterest);
        dest.writeDouble(this.unrepaidTotal);
        dest.writeDouble(this.transferableShare);
        dest.writeInt(this.period);
        dest.writeInt(this.currPeriod);
        // buyLoanType is written before dueDate, following the field order rather than the
        // constructor's parameter order; the reader uses the same sequence.
        dest.writeInt(this.buyLoanType);
        dest.writeLong(this.dueDate);
        dest.writeDouble(this.perShaPrice);
        dest.writeDouble(this.discount);
        dest.writeDouble(this.soldShares);
        dest.writeDouble(this.shares);
        dest.writeLong(this.createTime);
        dest.writeDouble(this.fee);
        dest.writeLong(this.finishTime);
        dest.writeInt(this.status);
    }

    protected AssetsDebtTransfer(Parcel in) {
        super(in);
        this.loanId = in.readLong();
        // Reads the tagged value back; the result is a Long or null.
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.id = in.readLong();
        this.loanSid = in.readString();
        this.issue = in.readString();
        this.insterest = in.readDouble();
        this.unrepaidTotal = in.readDouble();
        this.transferableShare = in.readDouble();
        this.period = in.readInt();
        this.currPeriod = in.readInt();
        // Must stay aligned with the writes: readInt for buyLoanType, then readLong for dueDate.
        this.buyLoanType = in.readInt();
        this.dueDate = in.readLong();
        this.perShaPrice = in.readDouble();
        this.discount = in.readDouble();
        this.soldShares = in.readDouble();
        this.shares = in.readDouble();
        this.createTime = in.readLong();
        this.fee = in.readDouble();
        this.finishTime = in.readLong();
        this.status = in.readInt();
    }

    /**
     * Used by Parcel to rebuild AssetsDebtTransfer objects through the protected constructor and
     * to allocate arrays of them.
     */
    public static final Parcelable.Creator<AssetsDebtTransfer> CREATOR = new Parcelable.Creator<AssetsDebtTransfer>() {
        @Override
        public AssetsDebtTransfer createFromParcel(Parcel source) {
            return new AssetsDebtTransfer(source);
        }

        @Override
        public AssetsDebtTransfer[] newArray(int size) {
            return new AssetsDebtTransfer[size];
        }
    };
}
