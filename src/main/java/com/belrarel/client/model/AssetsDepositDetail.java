/*
 * Holds the detail of one held asset (amounts, rates, fees, lock and exit times, progress, flags
 * and award text) as a plain value object with getters and setters and no computation. It
 * implements Serializable rather than Parcelable and does not extend BaseModel, so it travels
 * through standard Java serialization. That writes every non-transient field, and every field is a
 * primitive or a String. Values are only stored and returned; nothing here checks, for example,
 * that lockStartTime comes before lockEndTime.
 */
package com.belrarel.client.model;

import java.io.Serializable;

/**
 * 持有资产详情
 */
public class AssetsDepositDetail implements Serializable {

	private double insterest;//利息总额

	private long applyExitTime;//申请退出时间-毫秒值

	private double avgYield;//平均年化率

	private double exitFeeRate;//退出费率

	private long exitFinishTime;//退出完成时间

	private double financePlanAmountAssets;//总计持有资产

	private int gainProcess;//理财进度

	private double gains;//预期利息总额

	private double hasExit;//已退出本金

	private double interestLimit;//加息上线金额

	/**
	 * Stored as an int rather than a boolean; this class puts no limit on the values it accepts.
	 */
	private int isNewInvestor;//是不是新投资者

	private String issue;//产品名称

	private long lastBuyDate;//上次购买时间-毫秒值

	private long lockStartTime;//锁定开始时间

	private long lockEndTime;//锁定截至时间

	private double originRegistMoney;//转入总额

	private int period;//锁定期

	private long planId;

	private double serviceFee;//服务费

	private String sid;//产品编号

	private int status;//产品状态

	private int type;//产品类型

	private double insterest4Twelve;//折合12个月利息总额

	private double gains4Twelve;//折合12个月预期利息总额
	
	private String exitPoint;//退出点
	
	private double awardInsterest;//奖励利息
	
	private int months;//锁仓期月度单位
	
	private String awardExplain;//奖励说明
	
	/**
	 * Held as a String, unlike the other amounts, so it is returned exactly as set with no numeric
	 * formatting applied here.
	 */
	private String lastIncome;//昨日收益

	/**
	 * An int flag like isNewInvestor, with no range check.
	 */
	private int partRedeem;//是否支持部分退出
	private double amtCanExit;//可退出资金

	private int interestIncr;//持有资产加息提示

	/**
	 * Leaves every number at 0 and every String null; callers fill the fields through the setters.
	 */
	public AssetsDepositDetail() {
	}

	/**
	 * Sets 28 of the 32 fields; insterest4Twelve, gains4Twelve, exitPoint and interestIncr keep
	 * their defaults. The arguments are positional and many share a type, so swapped doubles or
	 * longs still compile.
	 */
	public AssetsDepositDetail(double insterest, long applyExitTime, double avgYield, double exitFeeRate, long exitFinishTime, double financePlanAmountAssets, int gainProcess, double gains, double hasExit, double interestLimit, int isNewInvestor, String issue, long lastBuyDate, long lockStartTime, long lockEndTime, double originRegistMoney, int period, long planId, double serviceFee, String sid, int status, int type, double awardInsterest, int months, String awardExplain, String lastIncome,int partRedeem,double amtCanExit) {
		this.insterest = insterest;
		this.applyExitTime = applyExitTime;
		this.avgYield = avgYield;
		this.exitFeeRate = exitFeeRate;
		this.exitFinishTime = exitFinishTime;
		this.financePlanAmountAssets = financePlanAmountAssets;
		this.gainProcess = gainProcess;
		this.gains = gains;
		this.hasExit = hasExit;
		this.interestLimit = interestLimit;
		this.isNewInvestor = isNewInvestor;
		this.issue = issue;
		this.lastBuyDate = lastBuyDate;
		this.lockStartTime = lockStartTime;
		this.lockEndTime = lockEndTime;
		this.originRegistMoney = originRegistMoney;
		this.period = period;
		this.planId = planId;
		this.serviceFee = serviceFee;
		this.sid = sid;
		this.status = status;
		this.type = type;
		this.awardInsterest = awardInsterest;
		this.months = months;
		this.awardExplain = awardExplain;
		this.lastIncome = lastIncome;
		this.partRedeem=partRedeem;
		this.amtCanExit=amtCanExit;
	}

	public double getInsterest() {
		return insterest;
	}

	/**
	 * Stores the value as given, with no rounding or sign check, so the getter returns exactly
	 * what was last set; the other setters behave the same way.
	 */
	public void setInsterest(double insterest) {
		this.insterest = insterest;
	}

	public long getApplyExitTime() {
		return applyExitTime;
	}

	/**
	 * No unit conversion happens here; the value is kept exactly as passed.
	 */
	public void setApplyExitTime(long applyExitTime) {
		this.applyExitTime = applyExitTime;
	}

	public double getAvgYield() {
		return avgYield;
	}

	public void setAvgYield(double avgYield) {
		this.avgYield = avgYield;
	}

	public double getExitFeeRate() {
		return exitFeeRate;
	}

	public void setExitFeeRate(double exitFeeRate) {
		this.exitFeeRate = exitFeeRate;
	}

	public long getExitFinishTime() {
		return exitFinishTime;
	}

	public void setExitFinishTime(long exitFinishTime) {
		this.exitFinishTime = exitFinishTime;
	}

	public double getFinancePlanAmountAssets() {
		return financePlanAmountAssets;
	}

	public void setFinancePlanAmountAssets(double financePlanAmountAssets) {
		this.financePlanAmountAssets = financePlanAmountAssets;
	}

	public int getGainProcess() {
		return gainProcess;
	}

	public void setGainProcess(int gainProcess) {
		this.gainProcess = gainProcess;
	}

	public double getGains() {
		return gains;
	}

	public void setGains(double gains) {
		this.gains = gains;
	}

	public double getHasExit() {
		return hasExit;
	}

	public void setHasExit(double hasExit) {
		this.hasExit = hasExit;
	}

	public double getInterestLimit() {
		return interestLimit;
	}

	public void setInterestLimit(double interestLimit) {
		this.interestLimit = interestLimit;
	}

	public int getIsNewInvestor() {
		return isNewInvestor;
	}

	public void setIsNewInvestor(int isNewInvestor) {
		this.isNewInvestor = isNewInvestor;
	}

	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public long getLastBuyDate() {
		return lastBuyDate;
	}

	public void setLastBuyDate(long lastBuyDate) {
		this.lastBuyDate = lastBuyDate;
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

	public double getOriginRegistMoney() {
		return originRegistMoney;
	}

	public void setOriginRegistMoney(double originRegistMoney) {
		this.originRegistMoney = originRegistMoney;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public long getPlanId() {
		return planId;
	}

	public void setPlanId(long planId) {
		this.planId = planId;
	}

	public double getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(double serviceFee) {
		this.serviceFee = serviceFee;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getInsterest4Twelve() {
		return insterest4Twelve;
	}

	public void setInsterest4Twelve(double insterest4Twelve) {
		this.insterest4Twelve = insterest4Twelve;
	}

	public double getGains4Twelve() {
		return gains4Twelve;
	}

	public void setGains4Twelve(double gains4Twelve) {
		this.gains4Twelve = gains4Twelve;
	}

	public String getExitPoint() {
		return exitPoint;
	}

	public void setExitPoint(String exitPoint) {
		this.exitPoint = exitPoint;
	}

	public double getAwardInsterest() {
		return awardInsterest;
	}

	public void setAwardInsterest(double awardInsterest) {
		this.awardInsterest = awardInsterest;
	}

	public int getMonths() {
		return months;
	}

	public void setMonths(int months) {
		this.months = months;
	}

	public String getAwardExplain() {
		return awardExplain;
	}

	public void setAwardExplain(String awardExplain) {
		this.awardExplain = awardExplain;
	}

	public String getLastIncome() {
		return lastIncome;
	}

	public void setLastIncome(String lastIncome) {
		this.lastIncome = lastIncome;
	}

	public int getPartRedeem() {
		return partRedeem;
	}

	public void setPartRedeem(int partRedeem) {
		this.partRedeem = partRedeem;
	}

	/**
	 * Returned as stored; this class does not derive it from originRegistMoney, hasExit or
	 * partRedeem.
	 */
	public double getAmtCanExit() {
		return amtCanExit;
	}

	public void setAmtCanExit(double amtCanExit) {
		this.amtCanExit = amtCanExit;
	}

	public int getInterestIncr() {
		return interestIncr;
	}

	/**
	 * interestIncr is not filled by the long constructor, so this setter is the only way to give
	 * it a value other than 0.
	 */
	public void setInterestIncr(int interestIncr) {
		this.interestIncr = interestIncr;
	}
}
