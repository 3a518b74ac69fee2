/*
 * Holds one interest record as Serializable plain fields with accessors and no logic. There are
 * three constructors: empty, name only, and a full one that sets every field. Numeric codes such
 * as type and status each travel beside a separate name string, and nothing derives one from the
 * other.
 */
package com.belrarel.client.model;

import java.io.Serializable;

public class InterestList implements Serializable{

    private long    id;
    /**
     * addInterestQuota and quota are separate doubles; neither is computed from the other.
     */
    private double     addInterestQuota;

	private String  interestName;
    /**
     * interestType and interestTypeName are independent: changing one leaves the other as it was,
     * so callers must keep both in step.
     */
    private int     interestType;
    /**
     * Held as String here, unlike the double interestLimit in IhuoBaoTicketModel.IHuoBaoTicket.
     */
    private String  interestLimit;
    /**
     * invalidTime and applyTime are raw long values; no ordering between them is checked.
     */
    private long    invalidTime;

    private String  apply;
    /**
     * status and statusName are set separately and never cross-checked.
     */
    private int     status;
    private String  statusName;
    private String  memo;
    private int     interestContinueDay;

    private int     interestFeature;
    private double  quota;
    private int     condition;
    private String  conditionExplain;
    private long    applyTime;
    private String  interestTypeName;

    /**
     * Leaves all fields at zero or null.
     */
    public InterestList() {
        super();
    }

    /**
     * Only interestName is set; every number stays 0, so status and interestType read as 0 rather
     * than as unknown.
     */
    public InterestList(String interestName) {
        super();
        this.interestName = interestName;
    }

    /**
     * Parameter order differs from field order. addInterestQuota is the tenth argument, after memo
     * and before interestContinueDay, although it is declared second. Positional calls must follow
     * this list, not the field declarations; all seventeen fields are assigned.
     */
    public InterestList(long id, String interestName,
            int interestType, String interestLimit, long invalidTime,
            String apply, int status, String statusName, String memo,
            double  addInterestQuota,
            int interestContinueDay, int interestFeature, double quota,
            int condition, String conditionExplain, long applyTime,
            String interestTypeName) {
        super();
        this.id = id;
        this.interestName = interestName;
        this.interestType = interestType;
        this.interestLimit = interestLimit;
        this.invalidTime = invalidTime;
        this.apply = apply;
        this.status = status;
        this.statusName = statusName;
        this.memo = memo;
        this.addInterestQuota = addInterestQuota;
        this.interestContinueDay = interestContinueDay;
        this.interestFeature = interestFeature;
        this.quota = quota;
        this.condition = condition;
        this.conditionExplain = conditionExplain;
        this.applyTime = applyTime;
        this.interestTypeName = interestTypeName;
    }

    public long getId() {
        return id;
    }

    public double getAddInterestQuota() {
		return addInterestQuota;
	}

	public void setAddInterestQuota(double addInterestQuota) {
		this.addInterestQuota = addInterestQuota;
	}

	public void setId(long id) {
        this.id = id;
    }

    public String getInterestName() {
        return interestName;
    }

    public void setInterestName(String interestName) {
        this.interestName = interestName;
    }

    public int getInterestType() {
        return interestType;
    }

    public void setInterestType(int interestType) {
        this.interestType = interestType;
    }

    public String getInterestLimit() {
        return interestLimit;
    }

    public void setInterestLimit(String interestLimit) {
        this.interestLimit = interestLimit;
    }

    public long getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(long invalidTime) {
        this.invalidTime = invalidTime;
    }

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getInterestContinueDay() {
        return interestContinueDay;
    }

    public void setInterestContinueDay(int interestContinueDay) {
        this.interestContinueDay = interestContinueDay;
    }

    public int getInterestFeature() {
        return interestFeature;
    }

    public void setInterestFeature(int interestFeature) {
        this.interestFeature = interestFeature;
    }

    public double getQuota() {
        return quota;
    }

    public void setQuota(double quota) {
        this.quota = quota;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public String getConditionExplain() {
        return conditionExplain;
    }

    public void setConditionExplain(String conditionExplain) {
        this.conditionExplain = conditionExplain;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getInterestTypeName() {
        return interestTypeName;
    }

    public void setInterestTypeName(String interestTypeName) {
        this.interestTypeName = interestTypeName;
    }
}
