package com.belrarel.client.protocol;

/**
 * One loan of a plan's matched loan list (element of body.loans in C4000/M4021). It is a fastjson
 * bean, not a reply: DPlanFormDetailResponse binds each element onto it.
 */
public class DPlanFormDetailItemResponse {
	private long loanId;
	private String sid;
	// 期号
	private String issue;
	private int period;
	private String title;
	// 金额文字
	private String amount;

	public DPlanFormDetailItemResponse() {
	}

	public long getLoanId() {
		return loanId;
	}

	public void setLoanId(long loanId) {
		this.loanId = loanId;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
