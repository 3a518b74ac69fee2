/*
 * Holds the data shown for one financial plan. It adds to BaseModel fields for identity, status,
 * rates, amounts and time points, texts for the profit calculation, a list of process descriptions
 * and a nested ShareBean with sharing texts. Every member is a getter or setter over one field,
 * with no validation or derived values, so consistency between related fields rests with whoever
 * fills them. Several quantities appear twice in different forms, such as the profit bounds as
 * Strings and as doubles, and these are stored independently.
 */
package com.belrarel.client.model;

import java.util.List;

public class DPlanModel extends BaseModel {

    private long planId;
    private String sid;
    private int status;
    private String issue;

    private String iconUrl;//计划图片
    private String calculationImgUrl;
    /**
     * The rate is held as a double, while minInsterest and maxInsterest below are Strings; nothing
     * keeps the three consistent.
     */
    private double insterest;

    private long recordTotal;
    private int planType;
    private double awardInsterest;
    private int period;
    private int idVerified;
    /**
     * No check ties minAmount to overAmount, so a plan can be filled with a minimum above the
     * amount that remains.
     */
    private double minAmount;
    private String profitDesc;

    /**
     * The four time points are plain longs with no check on their order, so lockStartTime may
     * follow lockEndTime if set that way. Any comparison against nowTime is left to callers.
     */
    private long nowTime;
    private long openTime;
    private long lockStartTime;
    private long lockEndTime;
    private int investPermission;/*1 无限制 2次日起购买 3限制*/
    private int buttonType;
    private double overAmount;/*理财计划剩余金额*/
    /**
     * Uses an int rather than a boolean, so callers decide which values mean the detail is shown.
     */
    private int isShowDetail;

    private String calculationExplain1;
    /**
     * minProfit and maxProfit are Strings, kept separately from minProfitDouble and
     * maxProfitDouble. Setting one form does not update the other, so both must be set for them to
     * agree.
     */
    private String minProfit;
    private String maxProfit;
    private String calculationExplain2;
    private String minInsterest;//计划最低年化
    private String insterestExplain;
    private String maxInsterest;
    private double bankRate;
    /**
     * These double forms read 0.0 when unset, whereas the String forms read null, so an unset
     * value looks different through each getter.
     */
    private double minProfitDouble;
    private double maxProfitDouble;
    /**
     * Null until setShare is called; getShare returns it directly, with no default instance.
     */
    private ShareBean share;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCalculationImgUrl() {
        return calculationImgUrl;
    }

    public void setCalculationImgUrl(String calculationImgUrl) {
        this.calculationImgUrl = calculationImgUrl;
    }

    public String getProfitDesc() {
        return profitDesc;
    }

    public void setProfitDesc(String profitDesc) {
        this.profitDesc = profitDesc;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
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

    public String getInsterestExplain() {
        return insterestExplain;
    }

    public void setInsterestExplain(String insterestExplain) {
        this.insterestExplain = insterestExplain;
    }

    public double getInsterest() {
        return insterest;
    }

    public void setInsterest(double insterest) {
        this.insterest = insterest;
    }

    public double getAwardInsterest() {
        return awardInsterest;
    }

    public void setAwardInsterest(double awardInsterest) {
        this.awardInsterest = awardInsterest;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public long getLockStartTime() {
        return lockStartTime;
    }

    public void setLockStartTime(long lockStartTime) {
        this.lockStartTime = lockStartTime;
    }

    public long getLockEndTime() {
        return lockEndTime;
    }

    public void setLockEndTime(long lockEndTime) {
        this.lockEndTime = lockEndTime;
    }

    public String getCalculationExplain1() {
        return calculationExplain1;
    }

    public void setCalculationExplain1(String calculationExplain1) {
        this.calculationExplain1 = calculationExplain1;
    }

    public String getMinProfit() {
        return minProfit;
    }

    public void setMinProfit(String minProfit) {
        this.minProfit = minProfit;
    }

    public String getMaxProfit() {
        return maxProfit;
    }

    public void setMaxProfit(String maxProfit) {
        this.maxProfit = maxProfit;
    }

    public String getMinInsterest() {
        return minInsterest;
    }

    public void setMinInsterest(String minInsterest) {
        this.minInsterest = minInsterest;
    }

    public String getMaxInsterest() {
        return maxInsterest;
    }

    public void setMaxInsterest(String maxInsterest) {
        this.maxInsterest = maxInsterest;
    }

    public String getCalculationExplain2() {
        return calculationExplain2;
    }

    public void setCalculationExplain2(String calculationExplain2) {
        this.calculationExplain2 = calculationExplain2;
    }

    public long getRecordTotal() {
        return recordTotal;
    }

    public void setRecordTotal(long recordTotal) {
        this.recordTotal = recordTotal;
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

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public double getOverAmount() {
        return overAmount;
    }

    public void setOverAmount(double overAmount) {
        this.overAmount = overAmount;
    }

    public double getBankRate() {
        return bankRate;
    }

    public void setBankRate(double bankRate) {
        this.bankRate = bankRate;
    }

    public double getMaxProfitDouble() {
        return maxProfitDouble;
    }

    public void setMaxProfitDouble(double maxProfitDouble) {
        this.maxProfitDouble = maxProfitDouble;
    }

    public double getMinProfitDouble() {
        return minProfitDouble;
    }

    public void setMinProfitDouble(double minProfitDouble) {
        this.minProfitDouble = minProfitDouble;
    }

    public int getIsShowDetail() {
        return isShowDetail;
    }

    public void setIsShowDetail(int isShowDetail) {
        this.isShowDetail = isShowDetail;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * Stores the given ShareBean itself, so later changes to that object show through getShare.
     */
    public void setShare(ShareBean share) {
        this.share = share;
    }

    /**
     * Returns the stored list, or null if it was never set. The field itself is declared after
     * these accessors, which Java permits.
     */
    public List<ProcessDescBean> getProcessDesc() {
        return processDesc;
    }

    public void setProcessDesc(List<ProcessDescBean> processDesc) {
        this.processDesc = processDesc;
    }

    /**
     * Holds ProcessDescBean entries by reference; a list passed to setProcessDesc is shared, not
     * copied.
     */
    private List<ProcessDescBean> processDesc;

    /**
     * Static nested, so it holds no reference to an enclosing DPlanModel and can be created and
     * filled on its own. Its four String fields are plain properties with no checks.
     */
    public static class ShareBean {
        private String shareContent;
        private String shareIcon;
        private String shareTitle;
        private String shareUrl;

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

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }

    /**
     * The same int field also appears in CurrentDetailBean and DepositBuy; nothing here restricts
     * its values.
     */
    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }
}
