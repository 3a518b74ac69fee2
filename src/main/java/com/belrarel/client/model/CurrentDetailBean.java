/*
 * Holds the detail data of one investable item as plain mutable state: amounts, status and
 * permission codes, a verification flag, texts and URLs, a string map of extra item info and a
 * list of add-interest entries. Nothing is computed or validated. Each setter stores its argument
 * as given, and each getter returns the stored value, except the add-interest list getter, which
 * replaces a missing list with an empty one. Fields can be set in any order, and unset numeric
 * fields read as zero.
 */
package com.belrarel.client.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurrentDetailBean {
    private int addInsterestId;
    private double availableAmount;
    private int id;
    private int idVerified;
    private long interestTime;
    private int investPermission;/*1 无限制 2次日起购买 3限制*/
    /**
     * Stored as a whole number, while availableAmount, overAmount and calculateMoney are doubles,
     * so callers that compare them must convert one side.
     */
    private int investmentAmount;
    private double overAmount;
    private double profit;
    private String safelyExplain;
    private String safelyUrl;
    private String sid;
    private int single;
    private int status;
    private String title;
    private double calculateMoney;
    /**
     * Starts as an empty map, so getItemInfo returns a non-null map until setItemInfo replaces it,
     * possibly with null. The getter hands out this same map, so changes made through it alter the
     * bean.
     */
    private Map<String, String> itemInfo = new HashMap<>();
    private String profitDesc;
    private int planType;

    private String ruleUrl;
    private int redBagStatus;

    private int newInvestor;//是否新人专享  1 0

    public int getNewInvestor() {
        return newInvestor;
    }

    public void setNewInvestor(int newInvestor) {
        this.newInvestor = newInvestor;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public int getRedBagStatus() {
        return redBagStatus;
    }

    public void setRedBagStatus(int redBagStatus) {
        this.redBagStatus = redBagStatus;
    }

    public void setAddInsterestId(int addInsterestId) {
        this.addInsterestId = addInsterestId;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdVerified(int idVerified) {
        this.idVerified = idVerified;
    }

    public void setInterestTime(long interestTime) {
        this.interestTime = interestTime;
    }

    public void setInvestPermission(int investPermission) {
        this.investPermission = investPermission;
    }

    public void setInvestmentAmount(int investmentAmount) {
        this.investmentAmount = investmentAmount;
    }

    public void setOverAmount(double overAmount) {
        this.overAmount = overAmount;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setSafelyExplain(String safelyExplain) {
        this.safelyExplain = safelyExplain;
    }

    public void setSafelyUrl(String safelyUrl) {
        this.safelyUrl = safelyUrl;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSingle(int single) {
        this.single = single;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAddInsterestId() {
        return addInsterestId;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public int getId() {
        return id;
    }

    public int getIdVerified() {
        return idVerified;
    }

    public long getInterestTime() {
        return interestTime;
    }

    public int getInvestPermission() {
        return investPermission;
    }

    public int getInvestmentAmount() {
        return investmentAmount;
    }

    public double getOverAmount() {
        return overAmount;
    }

    public double getProfit() {
        return profit;
    }

    public String getSafelyExplain() {
        return safelyExplain;
    }

    public String getSafelyUrl() {
        return safelyUrl;
    }

    public String getSid() {
        return sid;
    }

    public int getSingle() {
        return single;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stays null until setAddInsterestList is called; the getter below hides that null from
     * callers.
     */
    private List<InterestList> addInsterestList;

    public List<InterestList> getAddInsterestList() {
        // When the field is null, each call returns a new empty ArrayList that is never stored.
        // Two calls therefore give two different lists, and anything added to them is lost. Only a
        // list passed to the setter is kept, and it is shared by reference.
        return addInsterestList == null ? new ArrayList<InterestList>() : addInsterestList;
    }

    public void setAddInsterestList(List<InterestList> addInsterestList) {
        this.addInsterestList = addInsterestList;
    }

    public double getCalculateMoney() {
        return calculateMoney;
    }

    public void setCalculateMoney(double calculateMoney) {
        this.calculateMoney = calculateMoney;
    }

    public Map<String, String> getItemInfo() {
        return itemInfo;
    }

    /**
     * Stores the caller's map itself, so later changes the caller makes show through getItemInfo.
     * Passing null removes the non-null default.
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

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }
}
