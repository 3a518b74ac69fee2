/*
 * Plain holder for one participation row: loan id, name, principal, interest and share count. The
 * only constructor takes no arguments, so every value arrives through setters.
 */
package com.belrarel.client.model;

public class ZhaiQuanJoinRecord{
    /**
     * 债权ID
     */
	private long loanId;

	/**
	 * 债权名称
	 */
	private String lendUserName;

	/**
	 * 债权本金
	 */
	private double sumPrincipal;
	
	/**
	 * 债权利息
	 */
	private String sumInterest;

	/**
	 * 投资份数/份
	 */
	private int shares;

	
	
	public ZhaiQuanJoinRecord() {
		
	}
	

	public long getLoanId() {
		return loanId;
	}


	public void setLoanId(long loanId) {
		this.loanId = loanId;
	}


	public String getLendUserName() {
		return lendUserName;
	}


	public void setLendUserName(String lendUserName) {
		this.lendUserName = lendUserName;
	}


	public double getSumPrincipal() {
		return sumPrincipal;
	}


	public void setSumPrincipal(double sumPrincipal) {
		this.sumPrincipal = sumPrincipal;
	}


	/**
	 * sumInterest is a String while sumPrincipal is a double, so it must be parsed before any
	 * arithmetic with the principal.
	 */
	public String getSumInterest() {
		return sumInterest;
	}


	public void setSumInterest(String sumInterest) {
		this.sumInterest = sumInterest;
	}


	public int getShares() {
		return shares;
	}


	public void setShares(int shares) {
		this.shares = shares;
	}
	
	
	
}
