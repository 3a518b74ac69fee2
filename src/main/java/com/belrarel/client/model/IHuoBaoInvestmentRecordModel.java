/*
 * Holds one record's money, rate and limit figures, built either empty and filled through setters
 * or all at once through the fifteen-argument constructor. It implements Serializable, and every
 * field is a primitive or a String, so the whole object can go through Java serialization without
 * extra code. Getters and setters only read and write the fields.
 */
package com.belrarel.client.model;

import java.io.Serializable;

public class IHuoBaoInvestmentRecordModel implements Serializable {



    private long id;
    private String sid;
    /**
     * The money and rate figures are doubles, so binary floating-point rounding applies: adding
     * 0.1 and 0.2 gives 0.30000000000000004.
     */
    private double currentAssets;
    private double currentProfit;
    private double yesterdayProfit;
    private double insterest;
    private double expectProfit;
    private double awardInsterest;
    private double canExitAmount;
    private double platformAmount;
    /**
     * contractStatus is an int code kept as given; nothing here maps it to a meaning.
     */
    private int contractStatus;
    private String addInsterestExplain;
    /**
     * perBuyLimitAmount, insterestLimit and expectProfitLimit are separate limit values stored as
     * given; nothing in this class compares the matching amounts, rates or profits against them.
     */
    private double perBuyLimitAmount;
    private double insterestLimit;
    private double expectProfitLimit;
    /**
     * interestImgUrl and interestUrl are the only fields the constructor does not take, so after
     * it runs they stay null until their setters are called.
     */
    private String interestImgUrl;
    private String interestUrl;

    /**
     * Leaves every field at zero or null, for callers that fill it through setters.
     */
    public IHuoBaoInvestmentRecordModel() {
    }

    /**
     * Takes the values by position, and eleven of the parameters are double, so swapping two of
     * them still compiles and silently stores the wrong figure.
     */
    public IHuoBaoInvestmentRecordModel(long id, String sid, double currentAssets, double currentProfit
            , double yesterdayProfit, double insterest, double expectProfit, double awardInsterest
            , double canExitAmount, double platformAmount, int contractStatus, String addInsterestExplain
            , double perBuyLimitAmount, double insterestLimit, double expectProfitLimit) {
        this.id = id;
        this.sid = sid;
        this.currentAssets = currentAssets;
        this.currentProfit = currentProfit;
        this.yesterdayProfit = yesterdayProfit;
        this.insterest = insterest;
        this.expectProfit = expectProfit;
        this.awardInsterest = awardInsterest;
        this.canExitAmount = canExitAmount;
        this.platformAmount = platformAmount;
        this.contractStatus = contractStatus;
        this.addInsterestExplain = addInsterestExplain;
        this.perBuyLimitAmount = perBuyLimitAmount;
        this.insterestLimit = insterestLimit;
        this.expectProfitLimit = expectProfitLimit;
    }

    public long getId() {
        return id;
    }

    /**
     * Takes a boxed Long but stores a primitive long, so passing null throws NullPointerException
     * on unboxing; getId returns the primitive.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public double getCurrentAssets() {
        return currentAssets;
    }

    public void setCurrentAssets(double currentAssets) {
        this.currentAssets = currentAssets;
    }

    public double getCurrentProfit() {
        return currentProfit;
    }

    public void setCurrentProfit(double currentProfit) {
        this.currentProfit = currentProfit;
    }

    public double getYesterdayProfit() {
        return yesterdayProfit;
    }

    public void setYesterdayProfit(double yesterdayProfit) {
        this.yesterdayProfit = yesterdayProfit;
    }

    public double getInsterest() {
        return insterest;
    }

    public void setInsterest(double insterest) {
        this.insterest = insterest;
    }

    public double getExpectProfit() {
        return expectProfit;
    }

    public void setExpectProfit(double expectProfit) {
        this.expectProfit = expectProfit;
    }

    public double getAwardInsterest() {
        return awardInsterest;
    }

    public void setAwardInsterest(double awardInsterest) {
        this.awardInsterest = awardInsterest;
    }

    public double getCanExitAmount() {
        return canExitAmount;
    }

    public void setCanExitAmount(double canExitAmount) {
        this.canExitAmount = canExitAmount;
    }

    public double getPlatformAmount() {
        return platformAmount;
    }

    public void setPlatformAmount(double platformAmount) {
        this.platformAmount = platformAmount;
    }

    public int getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(int contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getAddInsterestExplain() {
        return addInsterestExplain;
    }

    public void setAddInsterestExplain(String addInsterestExplain) {
        this.addInsterestExplain = addInsterestExplain;
    }

    public double getPerBuyLimitAmount() {
        return perBuyLimitAmount;
    }

    public void setPerBuyLimitAmount(double perBuyLimitAmount) {
        this.perBuyLimitAmount = perBuyLimitAmount;
    }

    public double getExpectProfitLimit() {
        return expectProfitLimit;
    }

    public void setExpectProfitLimit(double expectProfitLimit) {
        this.expectProfitLimit = expectProfitLimit;
    }

    public double getInsterestLimit() {
        return insterestLimit;
    }

    public void setInsterestLimit(double insterestLimit) {
        this.insterestLimit = insterestLimit;
    }

    public String getInterestImgUrl() {
        return interestImgUrl;
    }

    public void setInterestImgUrl(String interestImgUrl) {
        this.interestImgUrl = interestImgUrl;
    }

    public String getInterestUrl() {
        return interestUrl;
    }

    public void setInterestUrl(String interestUrl) {
        this.interestUrl = interestUrl;
    }
}
