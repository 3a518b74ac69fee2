/*
 * Gathers a set of limits, interest figures, an add-interest choice, and lists of interest rates
 * and months, each exposed through a plain getter/setter pair. It does not extend BaseModel and
 * has only the implicit no-argument constructor. Every field therefore starts at 0 or null, apart
 * from itemInfo, which starts as an empty HashMap. No method checks or derives any value, so
 * relations between fields such as singleLimit and dayLimit are left to the code that fills them.
 */
package com.belrarel.client.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinIyuetouModel {
	
    private long id;
    private int status;
    private double overAmount;
    /**
     * regularAmount is kept as text, while the neighbouring amount and limit fields are double.
     */
    private String regularAmount;
    private double singleLimit;
    private double dayLimit;
    private double awardInsterest;
    private double point;
    private String ruleUrl;
    private String addInsterest;
    private long addInsterestId;
    private int addInsterestStatus;
    /**
     * Elements are InterestList objects. The setter keeps the list by reference, so later changes
     * to the list passed in show up here.
     */
    private List<InterestList> addInsterestList;
    private double eachProfit;
    private double minShare;
    private String safelyExplain;
    private String safelyUrl;
    private String safelyTitle;
    /**
     * Created eagerly so getItemInfo never returns null unless setItemInfo(null) is called. The
     * getter hands out the live map, so entries a caller puts into it change this object's state.
     */
    private Map<String, String> itemInfo = new HashMap<String, String>();
    private double addInterestQuota;
    /**
     * insterestList and monthList start null and are stored by reference in their setters, so
     * callers must null-check them before iterating.
     */
    private List<Double> insterestList;
    private List<Integer> monthList;
    /**
     * Has no access modifier, so any class in this package can read or write it directly without
     * going through getCalculateMoney and setCalculateMoney.
     */
    double calculateMoney;
    
	
    public double getCalculateMoney() {
		return calculateMoney;
	}
	public void setCalculateMoney(double calculateMoney) {
		this.calculateMoney = calculateMoney;
	}
	public List<Double> getInsterestList() {
		return insterestList;
	}
	public void setInsterestList(List<Double> insterestList) {
		this.insterestList = insterestList;
	}
	public List<Integer> getMonthList() {
		return monthList;
	}
	public void setMonthList(List<Integer> monthList) {
		this.monthList = monthList;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public double getOverAmount() {
		return overAmount;
	}
	public void setOverAmount(double overAmount) {
		this.overAmount = overAmount;
	}
	public String getRegularAmount() {
		return regularAmount;
	}
	public void setRegularAmount(String regularAmount) {
		this.regularAmount = regularAmount;
	}
	public double getSingleLimit() {
		return singleLimit;
	}
	public void setSingleLimit(double singleLimit) {
		this.singleLimit = singleLimit;
	}
	public double getDayLimit() {
		return dayLimit;
	}
	public void setDayLimit(double dayLimit) {
		this.dayLimit = dayLimit;
	}
	public double getAwardInsterest() {
		return awardInsterest;
	}
	public void setAwardInsterest(double awardInsterest) {
		this.awardInsterest = awardInsterest;
	}
	public double getPoint() {
		return point;
	}
	public void setPoint(double point) {
		this.point = point;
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
	public List<InterestList> getAddInsterestList() {
		return addInsterestList;
	}
	public void setAddInsterestList(List<InterestList> addInsterestList) {
		this.addInsterestList = addInsterestList;
	}
	public double getEachProfit() {
		return eachProfit;
	}
	public void setEachProfit(double eachProfit) {
		this.eachProfit = eachProfit;
	}
	public double getMinShare() {
		return minShare;
	}
	public void setMinShare(double minShare) {
		this.minShare = minShare;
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
	public Map<String, String> getItemInfo() {
		return itemInfo;
	}
	/**
	 * Replaces the whole map and drops the initial empty one. A null argument makes later
	 * getItemInfo calls return null.
	 */
	public void setItemInfo(Map<String, String> itemInfo) {
		this.itemInfo = itemInfo;
	}
	public double getAddInterestQuota() {
		return addInterestQuota;
	}
	public void setAddInterestQuota(double addInterestQuota) {
		this.addInterestQuota = addInterestQuota;
	}

	
}
