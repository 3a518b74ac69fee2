/*
 * Holds one product row as plain mutable state: a numeric id beside a text sid, an int type code,
 * display texts and links, two double rates, an amount kept as text with its unit, and a month
 * count. Every field is set only through setters, since the one constructor takes no arguments.
 * The class extends BaseModel but adds no Parcel code, so the inherited writeToParcel writes none
 * of these fields.
 */
package com.belrarel.client.model;

/**
 * One product row of the home tab's column list (body.columnList of CT1000/MT1009). type picks
 * the product family and the detail screen the row opens: 1 散标, 2/5 整存宝+, 3 爱月投, 4/6 爱活宝.
 */
public class BelrarelColumnModel extends BaseModel {
    // 产品id
    private long id;
    /**
     * Text identifier kept beside the numeric id; the two are set separately and nothing here
     * keeps them consistent.
     */
    private String sid;
    // 产品类型
    private int type;
    // 标题
    private String title;
    // 标签图标
    private String iconUrl;
    // 标签跳转的H5地址
    private String detailUrl;
    // 利率
    private double insterest;
    // 奖励利率，0时不显示
    private double awardInsterest;
    // 利率说明
    private String insterestExplain;
    // 产品说明1
    private String productExplain1;
    // 金额
    private String productAmount;
    // 金额单位
    private String amountUnit;
    // 产品说明2
    private String productExplain2;
    // 期限（月）
    private int period;

    /**
     * Leaves every field at its Java default: 0 for id, type and period, 0.0 for both rates, and
     * null for the texts.
     */
    public BelrarelColumnModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public double getInsterest() {
        return insterest;
    }

    public void setInsterest(double insterest) {
        this.insterest = insterest;
    }

    /**
     * Gives 0.0 both for an explicit zero and for a row whose reward rate was never set, so the
     * two cases look the same to a caller.
     */
    public double getAwardInsterest() {
        return awardInsterest;
    }

    public void setAwardInsterest(double awardInsterest) {
        this.awardInsterest = awardInsterest;
    }

    public String getInsterestExplain() {
        return insterestExplain;
    }

    public void setInsterestExplain(String insterestExplain) {
        this.insterestExplain = insterestExplain;
    }

    public String getProductExplain1() {
        return productExplain1;
    }

    public void setProductExplain1(String productExplain1) {
        this.productExplain1 = productExplain1;
    }

    /**
     * The amount stays text and is not combined with amountUnit here; a caller that needs a number
     * must parse it.
     */
    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public String getProductExplain2() {
        return productExplain2;
    }

    public void setProductExplain2(String productExplain2) {
        this.productExplain2 = productExplain2;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
