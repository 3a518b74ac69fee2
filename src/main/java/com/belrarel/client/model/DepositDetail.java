/*
 * Holds the full set of values describing one deposit plan as plain mutable state: five long time
 * values, fourteen text fields, eight int codes and twelve double amounts or rates. An instance is
 * filled either all at once through the 39-argument constructor or field by field through the
 * setters, and is read back through the matching getters. No method computes, checks or links
 * values. Each setter stores its argument as given, and each getter returns the stored field
 * unchanged.
 */
package com.belrarel.client.model;

public class DepositDetail extends BaseModel {
	/**
	 * The five long fields hold time values as raw numbers. Nothing here converts, compares or
	 * orders them, so endTime can end up less than openTime if it is set that way.
	 */
	private long planId;
	private long openTime;
	private long endTime;
	private long nowDateTime;
	private long openDateTime;
	/**
	 * Text fields are stored as given and stay null until set when the no-arg or planId
	 * constructor is used, so code that reads them has to allow for null.
	 */
	private String sid;
	private String progressDesc;
	private String issue;
	/**
	 * lockEndTime is kept as a String, unlike openTime and endTime, so it cannot be compared with
	 * them without parsing it first.
	 */
	private String lockEndTime;
	private String desc;
	private String raise;
	private String terms;
	private String income;
	private String valueDate;
	private String outExplain;
	private String proper;
	private String character;
	private String newMsg;
	private String rewardMsg;
	/**
	 * Int fields default to 0 when not set. No constant or range check in this class gives meaning
	 * to particular values.
	 */
	private int status;
	private int insurance;
	private int period;
	private int newInvestor;
	private int planShare;
	private int idVerified;
	private int investPermission;
	private int buttonType;
	/**
	 * Double fields default to 0.0 when not set, and the setters accept any value, including
	 * negatives, NaN or infinity. Relations between pairs such as minInsterest and maxInsterest,
	 * or minAwardInsterest and maxAwardInsterest, are not enforced here.
	 */
	private double amount;
	private double overAmount;
	private double minInsterest;
	private double maxInsterest;
	private double minAwardInsterest;
	private double maxAwardInsterest;
	private double joinFeeRate;
	private double exitFeeRate;
	private double buyPlanLimitAmount;
	private double planAmount;
	private double minAmount;
	private double monthInsterest;

	/**
	 * Leaves every field at its Java default: 0 or 0.0 for numbers and null for text.
	 */
	public DepositDetail() {

	}

	/**
	 * Sets only planId. For example, new DepositDetail(7L) gives planId 7, with every other field
	 * at its default.
	 */
	public DepositDetail(long planId) {
		this.planId = planId;
	}

	/**
	 * Assigns all 39 fields in the order they are declared: five longs, fourteen Strings, eight
	 * ints, then twelve doubles. Many adjacent parameters share a type, so swapping two of them
	 * still compiles and silently stores the values in the wrong fields. Examples are minInsterest
	 * and maxInsterest, joinFeeRate and exitFeeRate, or two of the String texts.
	 */
	public DepositDetail(long planId, long openTime, long endTime, long nowDateTime, long openDateTime, String sid,
			String progressDesc, String issue, String lockEndTime, String desc, String raise, String terms,
			String income, String valueDate, String outExplain, String proper, String character, String newMsg,
			String rewardMsg, int status, int insurance, int period, int newInvestor, int planShare, int idVerified,
			int investPermission, int buttonType, double amount, double overAmount, double minInsterest,
			double maxInsterest, double minAwardInsterest, double maxAwardInsterest, double joinFeeRate,
			double exitFeeRate, double buyPlanLimitAmount, double planAmount, double minAmount, double monthInsterest) {
		this.planId = planId;
		this.openTime = openTime;
		this.endTime = endTime;
		this.nowDateTime = nowDateTime;
		this.openDateTime = openDateTime;
		this.sid = sid;
		this.progressDesc = progressDesc;
		this.issue = issue;
		this.lockEndTime = lockEndTime;
		this.desc = desc;
		this.raise = raise;
		this.terms = terms;
		this.income = income;
		this.valueDate = valueDate;
		this.outExplain = outExplain;
		this.proper = proper;
		this.character = character;
		this.newMsg = newMsg;
		this.rewardMsg = rewardMsg;
		this.status = status;
		this.insurance = insurance;
		this.period = period;
		this.newInvestor = newInvestor;
		this.planShare = planShare;
		this.idVerified = idVerified;
		this.investPermission = investPermission;
		this.buttonType = buttonType;
		this.amount = amount;
		this.overAmount = overAmount;
		this.minInsterest = minInsterest;
		this.maxInsterest = maxInsterest;
		this.minAwardInsterest = minAwardInsterest;
		this.maxAwardInsterest = maxAwardInsterest;
		this.joinFeeRate = joinFeeRate;
		this.exitFeeRate = exitFeeRate;
		this.buyPlanLimitAmount = buyPlanLimitAmount;
		this.planAmount = planAmount;
		this.minAmount = minAmount;
		this.monthInsterest = monthInsterest;
	}

	/**
	 * Each of the 39 fields has exactly one getter and one setter. The getters return the stored
	 * value directly, with no formatting or defaulting.
	 */
	public long getPlanId() {
		return planId;
	}

	public void setPlanId(long planId) {
		this.planId = planId;
	}

	public long getOpenTime() {
		return openTime;
	}

	public void setOpenTime(long openTime) {
		this.openTime = openTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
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

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getProgressDesc() {
		return progressDesc;
	}

	public void setProgressDesc(String progressDesc) {
		this.progressDesc = progressDesc;
	}

	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public String getLockEndTime() {
		return lockEndTime;
	}

	public void setLockEndTime(String lockEndTime) {
		this.lockEndTime = lockEndTime;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getRaise() {
		return raise;
	}

	public void setRaise(String raise) {
		this.raise = raise;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	/**
	 * Like lockEndTime, valueDate is text rather than a long, so it is returned exactly as it was
	 * set, with no date parsing.
	 */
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

	public String getProper() {
		return proper;
	}

	public void setProper(String proper) {
		this.proper = proper;
	}

	public String getCharacter() {
		return character;
	}

	public void setCharacter(String character) {
		this.character = character;
	}

	public String getNewMsg() {
		return newMsg;
	}

	public void setNewMsg(String newMsg) {
		this.newMsg = newMsg;
	}

	public String getRewardMsg() {
		return rewardMsg;
	}

	public void setRewardMsg(String rewardMsg) {
		this.rewardMsg = rewardMsg;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * status is stored as a raw int. Setting it has no effect on buttonType, investPermission or
	 * any other field, so keeping them consistent is left to the code that fills the object.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public int getInsurance() {
		return insurance;
	}

	public void setInsurance(int insurance) {
		this.insurance = insurance;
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

	/**
	 * buttonType is independent of status here. Both are stored and returned unchanged.
	 */
	public void setButtonType(int buttonType) {
		this.buttonType = buttonType;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getOverAmount() {
		return overAmount;
	}

	public void setOverAmount(double overAmount) {
		this.overAmount = overAmount;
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

	public double getMinAwardInsterest() {
		return minAwardInsterest;
	}

	public void setMinAwardInsterest(double minAwardInsterest) {
		this.minAwardInsterest = minAwardInsterest;
	}

	public double getMaxAwardInsterest() {
		return maxAwardInsterest;
	}

	public void setMaxAwardInsterest(double maxAwardInsterest) {
		this.maxAwardInsterest = maxAwardInsterest;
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

	public double getBuyPlanLimitAmount() {
		return buyPlanLimitAmount;
	}

	public void setBuyPlanLimitAmount(double buyPlanLimitAmount) {
		this.buyPlanLimitAmount = buyPlanLimitAmount;
	}

	public double getPlanAmount() {
		return planAmount;
	}

	public void setPlanAmount(double planAmount) {
		this.planAmount = planAmount;
	}

	public double getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}

	public double getMonthInsterest() {
		return monthInsterest;
	}

	/**
	 * As with every setter in this class, the last call wins. Nothing records or reports the
	 * previous value.
	 */
	public void setMonthInsterest(double monthInsterest) {
		this.monthInsterest = monthInsterest;
	}

}
