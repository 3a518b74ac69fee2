/*
 * Describes one withdrawal request: target card, amount and fee, a status code, several timestamps
 * held as longs, a version number, a memo and a text estimated arrival time. Objects come from the
 * thirteen-argument constructor or from setters. TitleTime can be filled only through its setter,
 * since the constructor does not take it.
 */
package com.belrarel.client.model;

/**
 * 提现数据实体类
 */
public class WithRecordBean {
    
     private long id;
     private long applyTime;//申请时间
    private String bankNo;
    private String bankName;
    private double withdrawAmount;
    private double withdrawFee;
    private int status; //发放状态，0:待处理，1:已审核，2:已发放，3:已拒绝
    private long updateTime;//拒绝时间
    private long passTime;//审核通过时间
    private long exportTime;//已导出时间
    private long version;
    private String memo;
    private String estimateTime;//预计到账时间
    private String TitleTime;
    
    public WithRecordBean() {

    }
    
    /**
     * Parameters run id, card, amounts, status, memo, then the four timestamps, version and
     * estimateTime. This is not field order: applyTime is the eighth argument though declared
     * second. TitleTime is left null.
     */
    public WithRecordBean(long id,String bankNo, String bankName, double withdrawAmount, double withdrawFee,
            int status, String memo, long applyTime, long updateTime, long passTime, long exportTime, long version, String estimateTime) {
        this.id = id;
        this.bankNo = bankNo;
        this.bankName = bankName;
        this.withdrawAmount = withdrawAmount;
        this.withdrawFee = withdrawFee;
        this.status = status;
        this.memo = memo;
        this.applyTime = applyTime;
        this.updateTime = updateTime;
        this.passTime = passTime;
        this.exportTime = exportTime;
        this.version = version;
        this.estimateTime = estimateTime;
    }
    
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public double getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(double withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    /**
     * Fee and amount are stored separately and no net figure is computed. For example, an amount
     * of 100 with a fee of 2 stays as 100 and 2.
     */
    public double getWithdrawFee() {
        return withdrawFee;
    }

    public void setWithdrawFee(double withdrawFee) {
        this.withdrawFee = withdrawFee;
    }

    /**
     * Returns the raw code. The setter does not restrict it to 0 through 3.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getPassTime() {
        return passTime;
    }

    public void setPassTime(long passTime) {
        this.passTime = passTime;
    }

    public long getExportTime() {
        return exportTime;
    }

    public void setExportTime(long exportTime) {
        this.exportTime = exportTime;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(String estimateTime) {
        this.estimateTime = estimateTime;
    }

    public String getTitleTime() {
        return TitleTime;
    }

    /**
     * The parameter is titleTime but the field is TitleTime. Because Java names are
     * case-sensitive, the unqualified name reaches the field without this.
     */
    public void setTitleTime(String titleTime) {
        TitleTime = titleTime;
    }
    
    
    
}
