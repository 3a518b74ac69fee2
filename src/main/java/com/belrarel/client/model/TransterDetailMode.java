/*
 * Pairs a total count with a list of per-loan entries, each holding ids, status codes, an issue
 * string and two share counts, all set and read through plain accessors.
 */
package com.belrarel.client.model;

import java.util.List;

public class TransterDetailMode extends BaseModel{


	/**
	 * Kept apart from loanList; nothing here makes it equal the list size.
	 */
	private int total;

	private List<LoanListLjwGsonEntity> loanList;

	public void setTotal(int total) {
		this.total = total;
	}

	public void setLoanList(List<LoanListLjwGsonEntity> loanList) {
		this.loanList = loanList;
	}

	public int getTotal() {
		return total;
	}

	/**
	 * Returns the stored list itself, so changes to it show in this object; it is null until
	 * setLoanList is called.
	 */
	public List<LoanListLjwGsonEntity> getLoanList() {
		return loanList;
	}

	public static class LoanListLjwGsonEntity {
		private String sid;
		private int loanId;
		private int flag;
		private int status;
		private String issue;
		private int waitShare;
		private int hasShare;

		public void setSid(String sid) {
			this.sid = sid;
		}

		public void setLoanId(int loanId) {
			this.loanId = loanId;
		}

		public void setFlag(int flag) {
			this.flag = flag;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setIssue(String issue) {
			this.issue = issue;
		}

		public void setWaitShare(int waitShare) {
			this.waitShare = waitShare;
		}

		public void setHasShare(int hasShare) {
			this.hasShare = hasShare;
		}

		public int getFlag() {
			return flag;
		}

		public int getHasShare() {
			return hasShare;
		}

		public String getIssue() {
			return issue;
		}

		public int getLoanId() {
			return loanId;
		}

		public String getSid() {
			return sid;
		}

		public int getStatus() {
			return status;
		}

		public int getWaitShare() {
			return waitShare;
		}
	}
}
