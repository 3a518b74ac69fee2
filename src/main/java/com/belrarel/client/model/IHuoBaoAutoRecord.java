/*
 * Plain holder for one record: a long loan id, string sid and issue, a double amount and two int
 * codes, each with a getter and setter and no other logic.
 */
package com.belrarel.client.model;

public class IHuoBaoAutoRecord {


    private long loanId;
    private String sid;
    private String issue;
    private double loanAmount;
    /**
     * flag and contractStatus are stored as given; nothing here checks or maps their values.
     */
    private int flag;
    private int contractStatus;

    public long getLoanId() {
        return loanId;
    }

    public void setLoanId(long loanId) {
        this.loanId = loanId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }
}
