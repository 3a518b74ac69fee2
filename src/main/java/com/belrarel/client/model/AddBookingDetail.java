/*
 * Plain mutable bean with no logic; each field is read and written only through its getter and
 * setter pair.
 */
package com.belrarel.client.model;

/**
 * 优选增投bean类
 */
public class AddBookingDetail {
	private int productType;
	private double maxShare;
	private int number;
	/**
	 * Kept as text rather than a number, so any formatting comes from whoever sets it.
	 */
	private String insterest;
	private int month;
	private double maxProfit;
	/**
	 * Starts at 1000 on every new instance, while all other fields start at 0 or null until a
	 * setter runs.
	 */
	private double minShare = 1000d;

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	public double getMaxShare() {
		return maxShare;
	}

	public void setMaxShare(double maxShare) {
		this.maxShare = maxShare;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getInsterest() {
		return insterest;
	}

	public void setInsterest(String insterest) {
		this.insterest = insterest;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public double getMaxProfit() {
		return maxProfit;
	}

	public void setMaxProfit(double maxProfit) {
		this.maxProfit = maxProfit;
	}

	public double getMinShare() {
		return minShare;
	}

	public void setMinShare(double minShare) {
		this.minShare = minShare;
	}

}
