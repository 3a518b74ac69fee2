/*
 * Holds one funds-flow record as mutable fields: a trade date and its separate description, a type
 * name, two amounts kept as text, and two int type codes. setAcountAmount is the only setter that
 * changes its input before storing it.
 */
package com.belrarel.client.model;

import java.sql.Date;

import org.json.JSONObject;

public class FundsFlow {
	/**
	 * tradeDate is a java.sql.Date. tradeDateDesc is a separate string that nothing here derives
	 * from it or keeps in step with it.
	 */
	private Date tradeDate;
	private String tradeDateDesc;
	/**
	 * 资金流水类型名称
	 */
	private String typeName;
	/**
	 * 可用账户金额
	 */
	private String acountAmount;
	
	/**
	 * changeAmount, like acountAmount, is stored as text, so any arithmetic needs parsing first.
	 */
	private String changeAmount;
	
	private int type;
	private int proType;

	public String getTradeDateDesc() {
		return tradeDateDesc;
	}

	public void setTradeDateDesc(String tradeDateDesc) {
		this.tradeDateDesc = tradeDateDesc;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getProType() {
		return proType;
	}

	public void setProType(int proType) {
		this.proType = proType;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getChangeAmount() {
		return changeAmount;
	}

	public void setChangeAmount(String changeAmount) {
		this.changeAmount = changeAmount;
	}

	public String getAcountAmount() {
		return acountAmount;
	}

	public void setAcountAmount(String acountAmount) {
		// Rewrites only the exact text ".00" as "0.00". For example, ".00" becomes "0.00", while
		// "5.00", " .00" or null are stored unchanged. Calling equals on the constant keeps the
		// check from throwing on null.
		String accountAmount = acountAmount;
		if (".00".equals(accountAmount)) {
			accountAmount = "0.00";
		}
		this.acountAmount = accountAmount;
	}

	public Date getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(Date tradeDate) {
		this.tradeDate = tradeDate;
	}

	public void parse(JSONObject o) {
		
	}
	
	
}
