/*
 * Holds one user's account snapshot: balances per product line, cumulative invest and profit
 * figures, record counts, status codes, and strings for banners, activities and sharing. Values
 * enter through the positional constructor or one by one through setters, and leave through the
 * matching getters. No method computes, validates or links fields, so totalAssets and totalProfit
 * are whatever was stored, not sums of their parts. The class extends BaseModel and adds only
 * state and accessors.
 */
package com.belrarel.client.model;

/**
 * Every field is private and reached only through its getter and setter pair. Setters store the
 * argument unchanged, with no range, sign or null check.
 */
public class UserAssets extends BaseModel {
    // 用户id
    private long userId;
    // 用户总资产
    private double totalAssets;
    // 理财计划资产
    private double planAssets;
    // 债权金额
    private double loanAssets;
    // 月常盈金额
    private double regularAssets;
    // 可用金额
    private double available;
    // 赠送金额
    private double award;
    // 冻结金额
    private double freeze;
    // 账户充值金额
    private double rechargeAssets;
    // 账户提现金额
    private double withdrawAssets;
    // 服务费金额
    private double serviceFeeAssets;
    // 提现在途金额
    private double accountRemainder;
    // 累计投资
    private double totalInvest;
    // 累计收益
    private double totalProfit;
    // 理财计划投资
    private double planInvest;
    // 理财计划收益
    private double planProfit;
    // 债权投资
    private double loanInvest;
    // 债权收益
    private double loanProfit;
    // 月常盈投资
    private double regularInvest;
    // 月常盈收益
    private double regularProfit;
    // 天天盈投资
    private double currentInvest;
    // 天天盈收益
    private double currentProfit;
    // 天天盈资产
    private double currentAssets;
    // 天天盈名称
    private String currentTitle;
    // 理财计划投资记录条数
    private int orderTotal;
    // 月常盈数量
    private int regularTotal;
    // 最新一笔收益的状态，0：待收中，1：已收中，2：退款中
    private int lastProfitStatus;
    // 最新一笔收益
    private double lastProfit;
    // 是否有最新红包
    private int isNewRedBag;
    // 活动标题
    private String activityTitle;
    // 活动连接
    private String activityUrl;
    // 分享内容
    private String shareContent;
    // 分享图标
    private String shareIcon;
    // 新手：1 老手：2
    private int newInvestor;

    // 理财计划头部通知
    private String planMsg;
    // 小时头部通知
    private String hourMsg;
    // 红包总额度
    private int redBagAllTotal;

    // 购买标识，0：不能购买，1:可以购买，2:可转让没购买，3:购买不足
    private int loanToBuyFlag;
    // 购买标识，0：不能购买的提示语
    private String loanToBuyTips;

    // 定期盈总资产
    private double demandAssets;
    // 定期盈总投资
    private double demandInvest;
    // 定期盈总收益
    private double demandProfit;

    /**
     * Leaves every number at 0 and every String at null. A caller filling it through setters
     * therefore gets 0 for any amount it skips, which reads the same as a real zero balance.
     */
    public UserAssets() {

    }

    /**
     * Sets only userId. Every other field keeps its default of 0 or null.
     */
    public UserAssets(long userId) {
        this.userId = userId;
    }

    /**
     * Parameter order does not follow field order: lastProfitStatus and lastProfit come right
     * after userId, and regularAssets comes before totalAssets. With dozens of adjacent double
     * parameters, swapping two amounts still compiles, so callers must match positions exactly.
     * loanToBuyFlag and loanToBuyTips are not parameters, so they stay 0 and null until their
     * setters run.
     */
    public UserAssets(long userId, int lastProfitStatus, double lastProfit, double regularAssets,
                      double totalAssets, double planAssets, double loanAssets, double available, double award,
                      double freeze, double rechargeAssets, double withdrawAssets,
                      double serviceFeeAssets, double accountRemainder, double totalInvest,
                      double totalProfit, double planInvest, double planProfit,
                      double loanInvest, double loanProfit, double regularInvest,
                      double regularProfit, double currentInvest, double currentProfit,
                      int orderTotal, int regularTotal, int isNewRedBag, String activityTitle,
                      String activityUrl, String shareContent, String shareIcon, int newInvestor,
                      String planMsg, String hourMsg, int redBagAllTotal, double currentAssets, String currentTitle,
                      double demandAssets, double demandInvest, double demandProfit) {
        // Assignments follow field declaration order rather than parameter order, which makes it
        // easy to check that every field listed in the signature is copied. String arguments are
        // stored by reference.
        this.userId = userId;
        this.totalAssets = totalAssets;
        this.planAssets = planAssets;
        this.loanAssets = loanAssets;
        this.regularAssets = regularAssets;
        this.available = available;
        this.award = award;
        this.freeze = freeze;
        this.rechargeAssets = rechargeAssets;
        this.withdrawAssets = withdrawAssets;
        this.serviceFeeAssets = serviceFeeAssets;
        this.accountRemainder = accountRemainder;
        this.totalInvest = totalInvest;
        this.totalProfit = totalProfit;
        this.planInvest = planInvest;
        this.planProfit = planProfit;
        this.loanInvest = loanInvest;
        this.loanProfit = loanProfit;
        this.regularInvest = regularInvest;
        this.regularProfit = regularProfit;
        this.currentInvest = currentInvest;
        this.currentProfit = currentProfit;
        this.orderTotal = orderTotal;
        this.regularTotal = regularTotal;
        this.isNewRedBag = isNewRedBag;
        // These two were passed second and third, yet are assigned here in field order.
        this.lastProfitStatus = lastProfitStatus;
        this.lastProfit = lastProfit;
        this.activityTitle = activityTitle;
        this.activityUrl = activityUrl;
        this.shareContent = shareContent;
        this.shareIcon = shareIcon;
        this.newInvestor = newInvestor;
        this.planMsg = planMsg;
        this.hourMsg = hourMsg;
        this.redBagAllTotal = redBagAllTotal;
        // currentAssets and currentTitle sit late in the parameter list, after redBagAllTotal,
        // apart from currentInvest and currentProfit.
        this.currentAssets = currentAssets;
        this.currentTitle = currentTitle;
        // The three demand values are the last three arguments, in the same order as their fields.
        this.demandAssets = demandAssets;
        this.demandInvest = demandInvest;
        this.demandProfit = demandProfit;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored code as is. The setter below accepts any int, so values outside 0, 1 and
     * 2 can come back here.
     */
    public int getLastProfitStatus() {
        return lastProfitStatus;
    }

    public void setLastProfitStatus(int lastProfitStatus) {
        this.lastProfitStatus = lastProfitStatus;
    }

    public double getLastProfit() {
        return lastProfit;
    }

    public void setLastProfit(double lastProfit) {
        this.lastProfit = lastProfit;
    }

    /**
     * Returns the stored figure only. It is not rebuilt from planAssets, loanAssets,
     * regularAssets, currentAssets or demandAssets, and nothing checks that they agree.
     */
    public double getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(double totalAssets) {
        this.totalAssets = totalAssets;
    }

    public double getPlanAssets() {
        return planAssets;
    }

    public void setPlanAssets(double planAssets) {
        this.planAssets = planAssets;
    }

    public double getLoanAssets() {
        return loanAssets;
    }

    public void setLoanAssets(double loanAssets) {
        this.loanAssets = loanAssets;
    }

    public double getRegularAssets() {
        return regularAssets;
    }

    public void setRegularAssets(double regularAssets) {
        this.regularAssets = regularAssets;
    }

    /**
     * available is kept separately from freeze and award, and no getter combines them.
     */
    public double getAvailable() {
        return available;
    }

    public void setAvailable(double available) {
        this.available = available;
    }

    public double getAward() {
        return award;
    }

    public void setAward(double award) {
        this.award = award;
    }

    public double getFreeze() {
        return freeze;
    }

    public void setFreeze(double freeze) {
        this.freeze = freeze;
    }

    public double getRechargeAssets() {
        return rechargeAssets;
    }

    public void setRechargeAssets(double rechargeAssets) {
        this.rechargeAssets = rechargeAssets;
    }

    public double getWithdrawAssets() {
        return withdrawAssets;
    }

    public void setWithdrawAssets(double withdrawAssets) {
        this.withdrawAssets = withdrawAssets;
    }

    public double getServiceFeeAssets() {
        return serviceFeeAssets;
    }

    public void setServiceFeeAssets(double serviceFeeAssets) {
        this.serviceFeeAssets = serviceFeeAssets;
    }

    public double getAccountRemainder() {
        return accountRemainder;
    }

    public void setAccountRemainder(double accountRemainder) {
        this.accountRemainder = accountRemainder;
    }

    /**
     * Amounts are doubles, so client sums carry binary rounding. For example, 0.1 + 0.2 yields
     * 0.30000000000000004, so round before showing a total.
     */
    public double getTotalInvest() {
        return totalInvest;
    }

    public void setTotalInvest(double totalInvest) {
        this.totalInvest = totalInvest;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(double totalProfit) {
        this.totalProfit = totalProfit;
    }

    public double getPlanInvest() {
        return planInvest;
    }

    public void setPlanInvest(double planInvest) {
        this.planInvest = planInvest;
    }

    public double getPlanProfit() {
        return planProfit;
    }

    public void setPlanProfit(double planProfit) {
        this.planProfit = planProfit;
    }

    public double getLoanInvest() {
        return loanInvest;
    }

    public void setLoanInvest(double loanInvest) {
        this.loanInvest = loanInvest;
    }

    public double getLoanProfit() {
        return loanProfit;
    }

    public void setLoanProfit(double loanProfit) {
        this.loanProfit = loanProfit;
    }

    public double getRegularInvest() {
        return regularInvest;
    }

    public void setRegularInvest(double regularInvest) {
        this.regularInvest = regularInvest;
    }

    public double getRegularProfit() {
        return regularProfit;
    }

    public void setRegularProfit(double regularProfit) {
        this.regularProfit = regularProfit;
    }

    public double getCurrentInvest() {
        return currentInvest;
    }

    public void setCurrentInvest(double currentInvest) {
        this.currentInvest = currentInvest;
    }

    public double getCurrentProfit() {
        return currentProfit;
    }

    public void setCurrentProfit(double currentProfit) {
        this.currentProfit = currentProfit;
    }

    /**
     * A count held as int, unlike the amounts around it. The setter accepts negatives unchanged.
     */
    public int getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(int orderTotal) {
        this.orderTotal = orderTotal;
    }

    public int getRegularTotal() {
        return regularTotal;
    }

    public void setRegularTotal(int regularTotal) {
        this.regularTotal = regularTotal;
    }

    /**
     * An int used as a flag. Whatever value was set is returned; there is no boolean view.
     */
    public int getIsNewRedBag() {
        return isNewRedBag;
    }

    public void setIsNewRedBag(int isNewRedBag) {
        this.isNewRedBag = isNewRedBag;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    /**
     * Only 1 and 2 are described for this code. Before it is set, the value is 0, which is
     * neither.
     */
    public int getNewInvestor() {
        return newInvestor;
    }

    public void setNewInvestor(int newInvestor) {
        this.newInvestor = newInvestor;
    }

    public String getPlanMsg() {
        return planMsg;
    }

    public void setPlanMsg(String planMsg) {
        this.planMsg = planMsg;
    }

    public String getHourMsg() {
        return hourMsg;
    }

    public void setHourMsg(String hourMsg) {
        this.hourMsg = hourMsg;
    }

    /**
     * Held as int, unlike the double amounts, so it carries whole units only. A value of 12.5
     * would have been cut to 12 before reaching the setter.
     */
    public int getRedBagAllTotal() {
        return redBagAllTotal;
    }

    public void setRedBagAllTotal(int redBagAllTotal) {
        this.redBagAllTotal = redBagAllTotal;
    }

    public double getCurrentAssets() {
        return currentAssets;
    }

    public void setCurrentAssets(double currentAssets) {
        this.currentAssets = currentAssets;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    /**
     * The flag has four described codes. Code 0 pairs with loanToBuyTips, which carries the
     * message for that case; the two fields are set independently.
     */
    public int getLoanToBuyFlag() {
        return loanToBuyFlag;
    }

    public void setLoanToBuyFlag(int loanToBuyFlag) {
        this.loanToBuyFlag = loanToBuyFlag;
    }

    /**
     * null unless setLoanToBuyTips ran, because the full constructor does not take this value.
     */
    public String getLoanToBuyTips() {
        return loanToBuyTips;
    }

    public void setLoanToBuyTips(String loanToBuyTips) {
        this.loanToBuyTips = loanToBuyTips;
    }

    /**
     * The demand figures have their own fields and are not folded into totalAssets, totalInvest or
     * totalProfit by any method here.
     */
    public double getDemandAssets() {
        return demandAssets;
    }

    public void setDemandAssets(double demandAssets) {
        this.demandAssets = demandAssets;
    }

    public double getDemandInvest() {
        return demandInvest;
    }

    public void setDemandInvest(double demandInvest) {
        this.demandInvest = demandInvest;
    }

    public double getDemandProfit() {
        return demandProfit;
    }

    /**
     * Last accessor. Like all the others, it overwrites the field with no check.
     */
    public void setDemandProfit(double demandProfit) {
        this.demandProfit = demandProfit;
    }
}
