/*
 * Holds the rates, share counts, amounts and text for a single product as private fields with
 * plain accessors and no computation. Primitive numbers read 0 until set and strings start null.
 * The only field with a non-empty start value is the itemInfo map.
 */
package com.belrarel.client.model;

import java.util.HashMap;
import java.util.Map;

public class PocketMoneyBuy extends BaseModel {

    private double insterest;        // 利息
    private int period;                // 期限
    private int minShare;            // 起投份数
    private int status;                // 标的状态
    private int newInvestor;        // 新客户专享
    private int loanShare;            // 标的份数
    /**
     * An int count with no existing note; it reads 0 until setRedBagTotal is called.
     */
    private int redBagTotal;
    /**
     * A double stored as given, with no range check.
     */
    private double point;
    private double profit;            // 收益
    private String issue;            // 标的期数
    private double overAmount;        // 剩余可投资金额 (总额)
    private String safelyExplain;    // 安全保证
    private String safelyUrl;        // 安全保证链接地址
    /**
     * Starts as an empty HashMap, so getItemInfo returns a usable map until it is replaced. The
     * map goes out and comes in by reference, so callers who put entries into it change this
     * object.
     */
    private Map<String, String> itemInfo = new HashMap<String, String>();
    private String profitDesc;        // 收益说明


    public String getSafelyExplain() {
        return safelyExplain;
    }

    public void setSafelyExplain(String safelyExplain) {
        this.safelyExplain = safelyExplain;
    }

    public String getSafelyUrl() {
        return safelyUrl;
    }

    public void setSafelyUrl(String safelyUrl) {
        this.safelyUrl = safelyUrl;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getMinShare() {
        return minShare;
    }

    public void setMinShare(int minShare) {
        this.minShare = minShare;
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

    public int getRedBagTotal() {
        return redBagTotal;
    }

    public void setRedBagTotal(int redBagTotal) {
        this.redBagTotal = redBagTotal;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public double getInsterest() {
        return insterest;
    }

    public void setInsterest(double insterest) {
        this.insterest = insterest;
    }

    public double getOverAmount() {
        return overAmount;
    }

    public void setOverAmount(double overAmount) {
        this.overAmount = overAmount;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public Map<String, String> getItemInfo() {
        return itemInfo;
    }

    /**
     * Replaces the reference outright; passing null makes getItemInfo return null from then on.
     */
    public void setItemInfo(Map<String, String> itemInfo) {
        this.itemInfo = itemInfo;
    }

    public String getProfitDesc() {
        return profitDesc;
    }

    public void setProfitDesc(String profitDesc) {
        this.profitDesc = profitDesc;
    }

}
