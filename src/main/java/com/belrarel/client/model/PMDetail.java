/*
 * Holds the values of one loan entry, keyed by loanId, alongside what Borrower carries. It is
 * filled through a long positional constructor or through per-field setters. Its parse override
 * does nothing beyond delegating to Borrower's parse, so all JSON reading is the superclass's.
 * Interest, the amounts and progress are double; period, loanShare, type and the flag fields are
 * int; and sid, issue, title, character and proper are Strings. Getters return the stored values
 * unchanged.
 */
package com.belrarel.client.model;

import org.json.JSONObject;

public class PMDetail extends Borrower {
    private long loanId;
    private int period;
    private int status;
    private int newInvestor;
    private int loanShare;
    private int type;
    private int idVerified;
    private int investPermission; //是否允许投资
    private String sid;
    private String issue;

    private String title;
    private String character;
    private String proper;
    /**
     * insterest is a double here, whereas both Iyuetou models keep a field of the same name as a
     * String, so values cannot be copied across without conversion.
     */
    private double insterest;
    private double amount;
    private double overAmount;
    /**
     * progress is stored as given, with no range enforced and nothing tying it to amount,
     * overAmount or loanAmount.
     */
    private double progress;
    private double loanAmount;
    private double minAmount;

    /**
     * Leaves every field declared in this class at 0 or null until the setters run.
     */
    public PMDetail() {
        super();
    }

    public PMDetail(long loanId) {
        super();
        this.loanId = loanId;
    }

    /**
     * Takes the long loanId, then seven ints, five Strings and six doubles, all by position. Two
     * swapped arguments of the same type still compile and land in the wrong fields.
     */
    public PMDetail(long loanId, int period, int status, int newInvestor,
            int loanShare, int type, int idVerified, int investPermission,
            String sid, String issue, String title, String character,
            String proper, double insterest, double amount, double overAmount,
            double progress, double loanAmount, double minAmount) {
        super();
        this.loanId = loanId;
        this.period = period;
        this.status = status;
        this.newInvestor = newInvestor;
        this.loanShare = loanShare;
        this.type = type;
        this.idVerified = idVerified;
        this.investPermission = investPermission;
        this.sid = sid;
        this.issue = issue;
        this.title = title;
        this.character = character;
        this.proper = proper;
        this.insterest = insterest;
        this.amount = amount;
        this.overAmount = overAmount;
        this.progress = progress;
        this.loanAmount = loanAmount;
        this.minAmount = minAmount;
    }

    /**
     * Only forwards to Borrower's parse, and any exception from it reaches the caller through the
     * declared throws Exception. Because the override adds no step of its own, removing it would
     * leave behaviour unchanged.
     */
    @Override
    public void parse(JSONObject jobj) throws Exception {
        super.parse(jobj);
    }
    
    
    
    /**
     * The accessors below each read or replace one field with no checks, so any int code or
     * negative amount is accepted as it is.
     */
    public long getLoanId() {
        return loanId;
    }

    public void setLoanId(long loanId) {
        this.loanId = loanId;
    }
    
    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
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

    public int getLoanShare() {
        return loanShare;
    }

    public void setLoanShare(int loanShare) {
        this.loanShare = loanShare;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIdVerified() {
        return idVerified;
    }

    public void setIdVerified(int idVerified) {
        this.idVerified = idVerified;
    }

    public int getInvestPermission() {
        return investPermission;
    }

    public void setInvestPermission(int investPermission) {
        this.investPermission = investPermission;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getProper() {
        return proper;
    }

    public void setProper(String proper) {
        this.proper = proper;
    }

    public double getInsterest() {
        return insterest;
    }

    public void setInsterest(double insterest) {
        this.insterest = insterest;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getOverAmount() {
        return overAmount;
    }

    public void setOverAmount(double overAmount) {
        this.overAmount = overAmount;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

 
   
}
