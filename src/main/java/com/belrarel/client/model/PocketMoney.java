/*
 * Describes one entry in a product list as fourteen private fields, with getters, setters and a
 * toString that prints every field. Three constructors fill it: an empty one, one taking only the
 * loan id, and a full one taking a wrapper or String for each field. The full constructor unboxes
 * every numeric wrapper into a primitive field, so it throws NullPointerException if any of them
 * is null. Strings are assigned as given.
 */
package com.belrarel.client.model;

/**
 * 零用钱产品列表(多点)和一元起投列表
 */
public class PocketMoney extends BaseModel {

    private long loanId;
    private String sid;
    private double insterest;
    /**
     * An int here, unlike the String period in PmDetailModel, so matching a list entry against its
     * detail model needs a conversion.
     */
    private int period;
    private String title;
    private int status;
    private int newInvestor;
    private int type;
    private String issue;
    private int channel;
    private int loanShare;
    private double loanAmount;
    /**
     * A long count that reads 0 when it is never set.
     */
    private long countLoanUser;
    private String iconUrl;

    public PocketMoney() {
    }

    /**
     * Unboxing id means a null argument throws NullPointerException. All other fields keep their
     * defaults: null strings and zero numbers.
     */
    public PocketMoney(Long id) {
        loanId = id;
    }

    public PocketMoney(Long loanId, String sid, Double insterest, Integer period, String title, Integer status,
                       Integer newInvestor, Integer type, String issue, Integer channel, Integer loanShare,
                       Double loanAmount, Long countLoanUser, String iconUrl) {
        this.loanId = loanId;
        this.sid = sid;
        // For example, a null Double for insterest fails on this line after loanId and sid are
        // already assigned, and the half-filled object is never returned.
        this.insterest = insterest;
        this.period = period;
        this.title = title;
        this.status = status;
        this.newInvestor = newInvestor;
        this.type = type;
        this.issue = issue;
        this.channel = channel;
        this.loanShare = loanShare;
        this.loanAmount = loanAmount;
        this.countLoanUser = countLoanUser;
        this.iconUrl = iconUrl;
    }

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

    public double getInsterest() {
        return insterest;
    }

    public void setInsterest(double insterest) {
        this.insterest = insterest;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNewInvestor() {
        return newInvestor;
    }

    public void setNewInvestor(int newInvestor) {
        this.newInvestor = newInvestor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getLoanShare() {
        return loanShare;
    }

    public void setLoanShare(int loanShare) {
        this.loanShare = loanShare;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public long getCountLoanUser() {
        return countLoanUser;
    }

    public void setCountLoanUser(long countLoanUser) {
        this.countLoanUser = countLoanUser;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        // Built by concatenation, so a null string prints inside its quotes, as in sid='null', and
        // doubles use Java's default form, as in insterest=8.5.
        return "PocketMoney{" +
                "loanId=" + loanId +
                ", sid='" + sid + '\'' +
                ", insterest=" + insterest +
                ", period=" + period +
                ", title='" + title + '\'' +
                ", status=" + status +
                ", newInvestor=" + newInvestor +
                ", type=" + type +
                ", issue='" + issue + '\'' +
                ", channel=" + channel +
                ", loanShare=" + loanShare +
                ", loanAmount=" + loanAmount +
                ", countLoanUser=" + countLoanUser +
                ", iconUrl='" + iconUrl + '\'' +
                '}';
    }
}
