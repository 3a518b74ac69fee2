/*
 * Holds the data for buying into a deposit plan: rate and profit bounds, amounts and limits, share
 * counts, reward points, add-interest coupon state with a list of coupons, and texts, URLs and a
 * string map of item info. It is a plain mutable holder in which each accessor reads or writes one
 * field without checks. No field is derived from another, so the coupon id, status and quota must
 * be kept in step by the code that sets them.
 */
package com.belrarel.client.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepositBuy {
    private double minInsterest;//最小年化收益
    private double maxInsterest;//最大年化收益
    private double minProfit;/*计划最小年化收益*/
    private double maxProfit;/*计划最大年化收益*/
    private int status;
    private String issue;
    private double amount;//承接金额
    private double onTimeAmount;//即时承接金额
    private double buyPlanLimitAmount;//购买金额
    private int minShare;//投资最小单位
    private double point;//奖励积分
    private double overAmount;
    private int period;//期限

    /**
     * The setter accepts any int, so values outside the listed codes are kept as given.
     */
    private int addInsterestStatus;//加息券状态，0未使用，1使用，2过期
    /**
     * A long here, while CurrentDetailBean stores its add-interest id as an int.
     */
    private long addInsterestId;//使用的加息券id
    /**
     * Held as display text, not as a number, so it cannot be used in rate arithmetic without
     * parsing.
     */
    private String addInsterest;//加息券4%
    private double addInterestQuota;//加息额度 随加息券变动(还未使用时)
    private int newInvestor;
    /**
     * minShare and planShare are whole-number ints while the money fields are doubles; no relation
     * between the share counts and the amounts is enforced here.
     */
    private int planShare;//可买份额
    private double planAmount;
    private int redBagTotal;//首投红包
    private int gainsProcess;//金额进度
    private List<InterestList> addInsterestList;
    private String ruleUrl;
    private int idVerified;
    private int planType;

    /**
     * Declared with String keys and values and started as an empty map, but the raw-typed
     * accessors below let any map, or null, replace it without compile-time checks.
     */
    private Map<String, String> itemInfo = new HashMap<>();

    private String safelyExplain;

    private String safelyUrl;

    public double getCalculateMoney() {
        return calculateMoney;
    }

    public void setCalculateMoney(double calculateMoney) {
        this.calculateMoney = calculateMoney;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour.
     */
    private double calculateMoney;

    private String profitDesc;


    public String getSafelyUrl() {
        return safelyUrl;
    }

    public void setSafelyUrl(String safelyUrl) {
        this.safelyUrl = safelyUrl;
    }

    public String getSafelyExplain() {
        return safelyExplain;
    }

    public void setSafelyExplain(String safelyExplain) {
        this.safelyExplain = safelyExplain;
    }

    public double getMinProfit() {
        return minProfit;
    }

    public void setMinProfit(double minProfit) {
        this.minProfit = minProfit;
    }

    public double getMaxProfit() {
        return maxProfit;
    }

    public void setMaxProfit(double maxProfit) {
        this.maxProfit = maxProfit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public double getMinInsterest() {
        return minInsterest;
    }

    public void setMinInsterest(double minInsterest) {
        this.minInsterest = minInsterest;
    }

    public double getMaxInsterest() {
        return maxInsterest;
    }

    public void setMaxInsterest(double maxInsterest) {
        this.maxInsterest = maxInsterest;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getOnTimeAmount() {
        return onTimeAmount;
    }

    public void setOnTimeAmount(double onTimeAmount) {
        this.onTimeAmount = onTimeAmount;
    }

    public double getOverAmount() {
        return overAmount;
    }

    public void setOverAmount(double overAmount) {
        this.overAmount = overAmount;
    }

    public double getBuyPlanLimitAmount() {
        return buyPlanLimitAmount;
    }

    public void setBuyPlanLimitAmount(double buyPlanLimitAmount) {
        this.buyPlanLimitAmount = buyPlanLimitAmount;
    }

    public int getMinShare() {
        return minShare;
    }

    public void setMinShare(int minShare) {
        this.minShare = minShare;
    }

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getNewInvestor() {
        return newInvestor;
    }

    public void setNewInvestor(int newInvestor) {
        this.newInvestor = newInvestor;
    }

    public int getPlanShare() {
        return planShare;
    }

    public void setPlanShare(int planShare) {
        this.planShare = planShare;
    }

    public double getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(double planAmount) {
        this.planAmount = planAmount;
    }

    public int getRedBagTotal() {
        return redBagTotal;
    }

    public void setRedBagTotal(int redBagTotal) {
        this.redBagTotal = redBagTotal;
    }

    public int getGainsProcess() {
        return gainsProcess;
    }

    public void setGainsProcess(int gainsProcess) {
        this.gainsProcess = gainsProcess;
    }

    public double getMinAwardInsterest() {
        return minAwardInsterest;
    }

    public void setMinAwardInsterest(double minAwardInsterest) {
        this.minAwardInsterest = minAwardInsterest;
    }

    /**
     * minAwardInsterest and maxAwardInsterest are independent doubles. Nothing keeps the minimum
     * at or below the maximum, and both read 0.0 until set.
     */
    private double minAwardInsterest;
    private double maxAwardInsterest;

    public double getMaxAwardInsterest() {
        return maxAwardInsterest;
    }

    public void setMaxAwardInsterest(double maxAwardInsterest) {
        this.maxAwardInsterest = maxAwardInsterest;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    public String getAddInsterest() {
        return addInsterest;
    }

    public void setAddInsterest(String addInsterest) {
        this.addInsterest = addInsterest;
    }

    public long getAddInsterestId() {
        return addInsterestId;
    }

    public void setAddInsterestId(long addInsterestId) {
        this.addInsterestId = addInsterestId;
    }

    public int getAddInsterestStatus() {
        return addInsterestStatus;
    }

    public void setAddInsterestStatus(int addInsterestStatus) {
        this.addInsterestStatus = addInsterestStatus;
    }

    /**
     * Returns the field as is, so it is null until setAddInsterestList is called, unlike
     * CurrentDetailBean, whose getter substitutes an empty list.
     */
    public List<InterestList> getAddInsterestList() {
        return addInsterestList;
    }

    public void setAddInsterestList(List<InterestList> addInsterestList) {
        this.addInsterestList = addInsterestList;
    }

    /**
     * The raw Map return type means callers get unchecked-conversion warnings when assigning it to
     * Map<String, String>. The returned map is the bean's own, so edits change it.
     */
    public Map getItemInfo() {
        return itemInfo;
    }

    /**
     * Accepts any raw Map; entries that are not Strings are only detected when some reader casts
     * them.
     */
    public void setItemInfo(Map itemInfo) {
        this.itemInfo = itemInfo;
    }

    public int getIdVerified() {
        return idVerified;
    }

    public void setIdVerified(int idVerified) {
        this.idVerified = idVerified;
    }

    public double getAddInterestQuota() {
        return addInterestQuota;
    }

    /**
     * Stored as given; nothing here recomputes it when addInsterestId or addInsterest changes.
     */
    public void setAddInterestQuota(double addInterestQuota) {
        this.addInterestQuota = addInterestQuota;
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
