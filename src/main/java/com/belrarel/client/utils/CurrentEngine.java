/*
 * Converts amounts into counts of minShare-sized units and compares an input against the smallest
 * of available balance, investment amount and remaining capacity. minPortion must run before
 * inputPortionThanMoreCheckBox, which reads the userCanBuyPortion that minPortion sets.
 */
package com.belrarel.client.utils;

public class CurrentEngine {
    public double minShare = 50;//最小交易单位
    public double availableAmount;//可用余额
    public int overAmount;//剩余可投
    public double investmentAmount;

    private int userCanBuyPortion;//用户最大可买多少份
    /**
     * 构造
     * @param minShare 最小交易单位
     * @param availableAmount 可用余额
     * @param overAmount 剩余可投
     * @param investmentAmount 投资金额
     */
	public CurrentEngine(double minShare,double availableAmount,int overAmount,double investmentAmount){
		this.availableAmount = availableAmount;
		this.investmentAmount = investmentAmount;
		this.minShare = minShare;
		this.overAmount = overAmount;
	}
	
	public boolean inputPortionThanMoreCheckBox(int portion){
		// The division truncates, so 149 with minShare 50 gives 2.
		int temp = (int) (portion/(minShare));
		return temp >= userCanBuyPortion;
	}

    /**
     * 输入金额是否大于剩余可投与投资金额中的较小值
     * @param portion 输入金额
     */
    public boolean inputPortionThanMoreEdit(int portion){
    	double temp = Math.min(overAmount, investmentAmount);
    	return portion > temp;
    }
    /**
     * 最大值
     */
    public double getRuleMaxValue(){
    	 return Math.min(overAmount, investmentAmount);
    }
    /**
     * 输入金额是否大于等于剩余可投与投资金额中的较小值
     * @param portion 输入金额
     */
    public boolean inputPortionThanMore(int portion){
    	// Unlike inputPortionThanMoreEdit, equality counts: an input of 800 against a limit of 800
    	// returns true.
    	double temp = Math.min(overAmount, investmentAmount);
    	return portion >= temp;
    }
	
	public int inputPortion(int portion){
		return (int) (portion/(minShare));
	}
	
	/**
	 * 最大单位份
	 */
	public int minPortion(){
		// With available 1234.5, investment 1000, remaining 800 and minShare 50, this gives
		// min(1234, 1000) = 1000, then 800, then 16 units; a limit under 50 yields 0, which is
		// raised to 1.
		int temp = Math.min((int)availableAmount, (int)investmentAmount);
		int temp2 = Math.min(temp, overAmount);
		userCanBuyPortion = (int) (temp2/(minShare));
		if (userCanBuyPortion == 0) {
			userCanBuyPortion = 1;
		}
		return userCanBuyPortion;
	}
	
    public int investPortion() {
        return (int) (investmentAmount / minShare);
    }

    public int availableAmountPortion() {
        return (int) (availableAmount / minShare);
    }
    
    public int overAmountPortion() {
        return (int) (overAmount / minShare);
    }
}
