/*
 * Carries the detail view of a plan on top of the fields inherited from BaseModel: plan id, a
 * progress text, the amount, a safety title, text and URL, and a list of DPDetailLabel entries. It
 * is a plain holder with no logic, and each accessor reads or writes one field directly.
 */
package com.belrarel.client.model;

import java.util.List;

public class DPDetailModel extends BaseModel {
    private long planId;
    private String progressDesc;
    private double amount;
    /**
     * Kept as a String here, while amount is a double, so no arithmetic is possible on it without
     * parsing.
     */
    private String overAmount;
    private String safelyExplain;
    private String safelyUrl;
    private String safelyTitle;

    private List<DPDetailLabel> explainList;

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public String getProgressDesc() {
        return progressDesc;
    }

    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOverAmount() {
        return overAmount;
    }

    public void setOverAmount(String overAmount) {
        this.overAmount = overAmount;
    }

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

    public String getSafelyTitle() {
        return safelyTitle;
    }

    public void setSafelyTitle(String safelyTitle) {
        this.safelyTitle = safelyTitle;
    }

    /**
     * Returns the stored list, or null if it was never set; no empty-list default is supplied.
     */
    public List<DPDetailLabel> getExplainList() {
        return explainList;
    }

    public void setExplainList(List<DPDetailLabel> explainList) {
        this.explainList = explainList;
    }
}
