/*
 * Holds the detail data of one item as flat fields with getters and setters, plus a nested
 * ShareBean for share text and a list of ProcessDescBean entries. No method computes or checks
 * anything: values go in through setters and come out unchanged. getShare and getProcessDesc hand
 * back the stored objects themselves, so changes made through them show up in this model.
 */
package com.belrarel.client.model;

import java.util.List;

public class IHuoBaoDetailModel extends BaseModel
{


    /**
     * insterest and overAmount are single doubles here, unlike the map-valued insterest in
     * IHueTouDetailModel, so data cannot be copied between the two fields directly.
     */
    private double insterest;
    private double overAmount;

    private String calculationExplain;
    /**
     * calculationExplain2 is a separate string from calculationExplain; its getter and setter sit
     * at the end of the class.
     */
    private String calculationExplain2;
    private String calculationImgUrl;
    /**
     * calculationProfit holds text while calculationProfitDouble holds a number; they are set
     * independently and nothing keeps them in step.
     */
    private String calculationProfit;
    private double calculationProfitDouble;
    private String calculationUrl;
    private String iconUrl;
    /**
     * A long id, wider than the int id in IHueTouDetailModel, so copying from here into that model
     * loses values above the int range.
     */
    private long id;
    private int idVerified;
    private String insterestExplain;
    private String interestImgUrl;

    /**
     * profitDesc is free text, independent of the numeric profit fields.
     */
    private String profitDesc;
    /**
     * interestTime, nowTime, openTime and arrivalTime are plain longs, stored and returned without
     * any conversion.
     */
    private long interestTime;
    private String interestUrl;
    /**
     * investPermission, isShowDetail, idVerified and status are raw int codes; this class never
     * interprets their values.
     */
    private int investPermission;
    private int isShowDetail;
    private long nowTime;
    private long openTime;
    /**
     * recordTotal is a long set only through its setter; nothing here derives it from recordUrl or
     * any other field.
     */
    private long recordTotal;
    private String recordUrl;
    private String sid;
    private int status;

    private long arrivalTime;
    /**
     * calculateMoney, bankRate and awardInsterest are doubles with no rounding applied in this
     * class.
     */
    private double calculateMoney;
    private double bankRate;
    private double awardInsterest;

    /**
     * share stays null until setShare is called, so callers of getShare must allow for null.
     */
    private ShareBean share;
    /**
     * processDesc keeps the list reference passed to setProcessDesc, not a copy.
     */
    private List<ProcessDescBean> processDesc;
    private int planType;

    public long getInterestTime() {
        return interestTime;
    }

    public void setInterestTime(long interestTime) {
        this.interestTime = interestTime;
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

    public double getCalculationProfitDouble() {
        return calculationProfitDouble;
    }

    public void setCalculationProfitDouble(double calculationProfitDouble) {
        this.calculationProfitDouble = calculationProfitDouble;
    }

    public double getBankRate() {
        return bankRate;
    }

    public void setBankRate(double bankRate) {
        this.bankRate = bankRate;
    }

    public double getCalculateMoney() {
        return calculateMoney;
    }

    public void setCalculateMoney(double calculateMoney) {
        this.calculateMoney = calculateMoney;
    }

    public double getAwardInsterest() {
        return awardInsterest;
    }

    public void setAwardInsterest(double awardInsterest) {
        this.awardInsterest = awardInsterest;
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

    public long getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public long getRecordTotal() {
        return recordTotal;
    }

    public void setRecordTotal(long recordTotal) {
        this.recordTotal = recordTotal;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCalculationUrl() {
        return calculationUrl;
    }

    public void setCalculationUrl(String calculationUrl) {
        this.calculationUrl = calculationUrl;
    }

    public String getCalculationImgUrl() {
        return calculationImgUrl;
    }

    public void setCalculationImgUrl(String calculationImgUrl) {
        this.calculationImgUrl = calculationImgUrl;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getInsterestExplain() {
        return insterestExplain;
    }

    public void setInsterestExplain(String insterestExplain) {
        this.insterestExplain = insterestExplain;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsShowDetail() {
        return isShowDetail;
    }

    public void setIsShowDetail(int isShowDetail) {
        this.isShowDetail = isShowDetail;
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

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public String getProfitDesc() {
        return profitDesc;
    }

    public void setProfitDesc(String profitDesc) {
        this.profitDesc = profitDesc;
    }

    /**
     * Returns the stored list itself; adding or removing entries through it alters this model.
     */
    public List<ProcessDescBean> getProcessDesc() {
        return processDesc;
    }

    public void setProcessDesc(List<ProcessDescBean> processDesc) {
        this.processDesc = processDesc;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public String getCalculationExplain2() {
        return calculationExplain2;
    }

    public void setCalculationExplain2(String calculationExplain2) {
        this.calculationExplain2 = calculationExplain2;
    }


    /**
     * Static nested holder of four share strings; being static, it needs no outer
     * IHuoBaoDetailModel instance and can be built on its own.
     */
    public static class ShareBean {

        /**
         * All four strings start as null and change only through the setters below.
         */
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

}
