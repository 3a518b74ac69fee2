/*
 * Pairs a month with its interest for one list row, both held as text, so no number or date
 * parsing happens here.
 */
package com.belrarel.client.model;

public class InsterestListModel {
	private String month;//月份
	private String insterest;//利息

	public InsterestListModel() {
		super();
	}
	public InsterestListModel(String month, String insterest) {
		super();
		this.month = month;
		this.insterest = insterest;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getInsterest() {
		return insterest;
	}
	public void setInsterest(String insterest) {
		this.insterest = insterest;
	}
	
}
