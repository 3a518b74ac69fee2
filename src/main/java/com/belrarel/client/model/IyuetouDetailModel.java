/*
 * Carries the full set of values for one Iyuetou item as plain state. Three constructors fill it,
 * and one getter/setter pair per field reads and replaces each value. No method computes, checks
 * or converts anything, so every value comes back exactly as it was stored. A field that is never
 * set keeps the Java default of 0 for numbers and null for strings. Text fields such as
 * regularAmount and income sit beside double fields such as amount and minAmount, so callers must
 * know which form a field uses before doing arithmetic on it.
 */
package com.belrarel.client.model;

public class IyuetouDetailModel extends BaseModel {
    private long id;
    /**
     * Both timestamps are raw long values with no unit or ordering enforced here, so openDateTime
     * may be earlier than, equal to or later than nowDateTime.
     */
    private long nowDateTime;
    private long openDateTime;
    /**
     * The int fields status, insurance, idVerified and investPermission accept any int, because
     * this class checks no allowed set of codes.
     */
    private int status;
    private int insurance;
    private int idVerified;
    private int investPermission;
    private String progressDesc;
    /**
     * These String fields keep their values as text, including amount-like ones such as
     * regularAmount and income, so any conversion to a number is left to the caller and null is a
     * valid stored value.
     */
    private String insterest;
    private String desc;
    private String period;
    private String gainWay;
    private String detail;
    private String terms;
    private String regularDay;
    private String payDay;
    private String regularAmount;
    private String income;
    private String valueDate;
    private String outExplain;
    private String character;
    private String proper;
    private String rewardMsg;
    /**
     * Amounts, limits and fee rates are stored exactly as passed, with no rounding to a fixed
     * number of decimals and no lower or upper bound.
     */
    private double awardInsterest;
    private double overAmount;
    private double amount;
    private double singleLimit;
    private double dayLimit;
    private double joinFeeRate;
    private double exitFeeRate;
    private double minAmount;
	/**
	 * Leaves every field at its default for filling through the setters afterwards, so id stays 0
	 * until setId is called.
	 */
	public IyuetouDetailModel() {
		super();
	}

	/**
	 * Sets only id and leaves all other fields at 0 or null, for callers that know just the item's
	 * identity.
	 */
	public IyuetouDetailModel(long id) {
		super();
		this.id = id;
	}
	
	
	/**
	 * Assigns all 31 values by position: 3 longs, 4 ints, 16 Strings from progressDesc to
	 * rewardMsg, then 8 doubles. Swapping two neighbouring arguments of the same type still
	 * compiles and silently stores each value in the other's field.
	 */
	public IyuetouDetailModel(long id, long nowDateTime, long openDateTime,
			int status, int insurance, int idVerified, int investPermission,
			String progressDesc, String insterest, String desc, String period,
			String gainWay, String detail, String terms, String regularDay,
			String payDay, String regularAmount, String income,
			String valueDate, String outExplain, String character,
			String proper, String rewardMsg, double awardInsterest,
			double overAmount, double amount, double singleLimit,
			double dayLimit, double joinFeeRate, double exitFeeRate,
			double minAmount) {
		// The explicit super() runs BaseModel's no-argument constructor before any field here is
		// assigned, which is what Java would insert anyway.
		super();
		this.id = id;
		this.nowDateTime = nowDateTime;
		this.openDateTime = openDateTime;
		this.status = status;
		this.insurance = insurance;
		this.idVerified = idVerified;
		this.investPermission = investPermission;
		this.progressDesc = progressDesc;
		this.insterest = insterest;
		this.desc = desc;
		this.period = period;
		this.gainWay = gainWay;
		this.detail = detail;
		this.terms = terms;
		this.regularDay = regularDay;
		this.payDay = payDay;
		this.regularAmount = regularAmount;
		this.income = income;
		this.valueDate = valueDate;
		this.outExplain = outExplain;
		this.character = character;
		this.proper = proper;
		this.rewardMsg = rewardMsg;
		this.awardInsterest = awardInsterest;
		this.overAmount = overAmount;
		this.amount = amount;
		this.singleLimit = singleLimit;
		this.dayLimit = dayLimit;
		this.joinFeeRate = joinFeeRate;
		this.exitFeeRate = exitFeeRate;
		this.minAmount = minAmount;
	}



	/**
	 * Each accessor below reads or overwrites one field directly with no validation, so setters
	 * accept negative amounts, null strings or any int code as they are.
	 */
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getNowDateTime() {
		return nowDateTime;
	}
	public void setNowDateTime(long nowDateTime) {
		this.nowDateTime = nowDateTime;
	}
	public long getOpenDateTime() {
		return openDateTime;
	}
	public void setOpenDateTime(long openDateTime) {
		this.openDateTime = openDateTime;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getInsurance() {
		return insurance;
	}
	public void setInsurance(int insurance) {
		this.insurance = insurance;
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
	public String getProgressDesc() {
		return progressDesc;
	}
	public void setProgressDesc(String progressDesc) {
		this.progressDesc = progressDesc;
	}
	public String getInsterest() {
		return insterest;
	}
	public void setInsterest(String insterest) {
		this.insterest = insterest;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public String getGainWay() {
		return gainWay;
	}
	public void setGainWay(String gainWay) {
		this.gainWay = gainWay;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getTerms() {
		return terms;
	}
	public void setTerms(String terms) {
		this.terms = terms;
	}
	public String getRegularDay() {
		return regularDay;
	}
	public void setRegularDay(String regularDay) {
		this.regularDay = regularDay;
	}
	public String getPayDay() {
		return payDay;
	}
	public void setPayDay(String payDay) {
		this.payDay = payDay;
	}
	public String getRegularAmount() {
		return regularAmount;
	}
	public void setRegularAmount(String regularAmount) {
		this.regularAmount = regularAmount;
	}
	public String getIncome() {
		return income;
	}
	public void setIncome(String income) {
		this.income = income;
	}
	public String getValueDate() {
		return valueDate;
	}
	public void setValueDate(String valueDate) {
		this.valueDate = valueDate;
	}
	public String getOutExplain() {
		return outExplain;
	}
	public void setOutExplain(String outExplain) {
		this.outExplain = outExplain;
	}
	public String getCharacter() {
		return character;
	}
	public void setCharacter(String character) {
		this.character = character;
	}
	public String getProper() {
		return proper;
	}
	public void setProper(String proper) {
		this.proper = proper;
	}
	public String getRewardMsg() {
		return rewardMsg;
	}
	public void setRewardMsg(String rewardMsg) {
		this.rewardMsg = rewardMsg;
	}
	public double getAwardInsterest() {
		return awardInsterest;
	}
	public void setAwardInsterest(double awardInsterest) {
		this.awardInsterest = awardInsterest;
	}
	/**
	 * No rule ties overAmount to amount here, so after any setter call overAmount may be larger or
	 * smaller than amount.
	 */
	public double getOverAmount() {
		return overAmount;
	}
	public void setOverAmount(double overAmount) {
		this.overAmount = overAmount;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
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
	public double getJoinFeeRate() {
		return joinFeeRate;
	}
	public void setJoinFeeRate(double joinFeeRate) {
		this.joinFeeRate = joinFeeRate;
	}
	public double getExitFeeRate() {
		return exitFeeRate;
	}
	public void setExitFeeRate(double exitFeeRate) {
		this.exitFeeRate = exitFeeRate;
	}
	public double getMinAmount() {
		return minAmount;
	}
	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}
}
