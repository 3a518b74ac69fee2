/*
 * Holds the detail values for one loan item as private fields, each with a plain getter and
 * setter, plus a nested ShareBean holding four share strings. There is no validation, derived
 * value or required call order. A new instance has null strings, zero numbers and a null share
 * until its setters run.
 */
package com.belrarel.client.model;

public class PmDetailModel extends BaseModel {


    /**
     * A String with no format check; stays null until setIconUrl is called.
     */
    private String iconUrl;

    private String calculationImgUrl;

    /**
     * Stored as a double, so amounts carry binary rounding: 0.1 + 0.2 held as doubles gives
     * 0.30000000000000004, and code that shows money must round before display.
     */
    private double overAmount;

    /**
     * A primitive long, so an unset id cannot be told apart from a real one: it reads as 0.
     */
    private long loanId;

    private String sid;

    /**
     * Raw int code; nothing in this class limits which values it may hold, and an unset status
     * reads 0.
     */
    private int status;

    /**
     * The accessor names repeat the insterest spelling, so every caller of getInsterestExplain and
     * getInsterest depends on it.
     */
    private String insterestExplain;

    /**
     * A double like overAmount, with the same rounding behaviour; it reads 0.0 until set.
     */
    private double insterest;

    /**
     * 期限
     */
    private String period;

    /**
     * 起投金额
     */
    private double minAmount;

    /**
     * 开始时间
     */
    private long openTime;

    /**
     * 还款情况  还款进度
     */
    private String progressDesc;

    /**
     * 还款时间
     */
    private long repaymentTime;

    /**
     * 计算器
     */
    private String calculationExplain;

    /**
     * 计算器收益
     */
    private String calculationProfit;

    /**
     * Held as an int rather than a boolean, so this class gives no meaning to particular values;
     * an unset value reads 0.
     */
    private int idVerified;

    /**
     * Also an int flag with no meaning fixed here; it is independent of idVerified, and nothing
     * ties the two together.
     */
    private int investPermission;

    private String title;

    private String certification;

    /**
     * Numeric counterpart of the String calculationProfit. The two are set separately, and nothing
     * here keeps them in step.
     */
    private double calculationProfitDouble;

    private String issue;

    /**
     * A double total that is stored as given and never computed from the other profit fields.
     */
    private double totalProfit;

    /**
     * 收益说明
     */
    private String profitDesc;

    /**
     * Null until setShare runs; setShare keeps the reference passed in, so later edits to that
     * ShareBean show through getShare.
     */
    private ShareBean share;


    /**
     * 分享信息
     */
    public static class ShareBean {

        // 分享内容
        private String shareContent;

        // 分享图片
        private String shareIcon;

        // 分享标题
        private String shareTitle;
        // 分享的地址
        private String shareUrl;

        /**
         * Each share string has no default, so every getter here returns null until its matching
         * setter is called.
         */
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

    public double getOverAmount() {
        return overAmount;
    }

    public void setOverAmount(double overAmount) {
        this.overAmount = overAmount;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public String getProgressDesc() {
        return progressDesc;
    }

    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc;
    }

    public long getRepaymentTime() {
        return repaymentTime;
    }

    public void setRepaymentTime(long repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public String getCalculationExplain() {
        return calculationExplain;
    }

    public void setCalculationExplain(String calculationExplain) {
        this.calculationExplain = calculationExplain;
    }

    public String getCalculationProfit() {
        return calculationProfit;
    }

    public void setCalculationProfit(String calculationProfit) {
        this.calculationProfit = calculationProfit;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public double getCalculationProfitDouble() {
        return calculationProfitDouble;
    }

    public void setCalculationProfitDouble(double calculationProfitDouble) {
        this.calculationProfitDouble = calculationProfitDouble;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(double totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getProfitDesc() {
        return profitDesc;
    }

    public void setProfitDesc(String profitDesc) {
        this.profitDesc = profitDesc;
    }

    /**
     * Returns the held ShareBean itself or null, so a caller must handle null before reading any
     * share field.
     */
    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }
}
