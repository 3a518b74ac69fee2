/*
 * Holds one loan entry from a user's assets and carries it across Android components via Parcel.
 * The counters period, status and repaidPeriod are stored as int but exposed through Integer
 * getters. Each of their setters comes in an int form and an Integer form that write the same
 * field. writeToParcel writes the BaseModel part first, then the thirteen fields in declaration
 * order. The Parcel constructor reads them in exactly that order after super(in), and CREATOR
 * passes the Parcel to that constructor.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AssetsUsc extends BaseModel {
	private long loanId;
	private long userId;
	private String sid;
	private String title;
	private int period;
	private double countAmount;
	private int status;
	private int repaidPeriod;
	private double amount;
	private double monthAmount;
	private long createDate;
	private long dueDate;
	private double insterest;
	public AssetsUsc(){

	}

	/**
	 * Sets only loanId; every other field stays at its Java default.
	 */
	public AssetsUsc(long loanId) {
		this.loanId = loanId;
	}

	/**
	 * period, status and repaidPeriod arrive as Integer and are unboxed into int fields, so
	 * passing null for any of them throws NullPointerException.
	 */
	public AssetsUsc(long loanId, long userId, String sid, String title, Integer period,
					 double countAmount, Integer status, Integer repaidPeriod, double amount, double monthAmount,
					 long createDate, long dueDate, double insterest) {
		this.loanId = loanId;
		this.userId = userId;
		this.sid = sid;
		this.title = title;
		this.period = period;
		this.countAmount = countAmount;
		this.status = status;
		this.repaidPeriod = repaidPeriod;
		this.amount = amount;
		this.monthAmount = monthAmount;
		this.createDate = createDate;
		this.dueDate = dueDate;
		this.insterest = insterest;
	}
	public long getLoanId() {
		return loanId;
	}
	public void setLoanId(long loanId) {
		this.loanId = loanId;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * This int overload and the Integer overload below write the same field. A call with an int
	 * argument picks this one, and a call with an Integer picks the boxed one.
	 */
	public void setPeriod(int period) {
		this.period = period;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setRepaidPeriod(int repaidPeriod) {
		this.repaidPeriod = repaidPeriod;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Boxes the stored int, so the result is never null; an unset period comes back as 0.
	 */
	public Integer getPeriod() {
		return period;
	}

	public void setPeriod(Integer period) {
		this.period = period;
	}

	public double getCountAmount() {
		return countAmount;
	}
	public void setCountAmount(double countAmount) {
		this.countAmount = countAmount;
	}

	public Integer getStatus() {
		return status;
	}

	/**
	 * Unboxes its argument, so setStatus((Integer) null) throws NullPointerException instead of
	 * clearing the status.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getRepaidPeriod() {
		return repaidPeriod;
	}

	public void setRepaidPeriod(Integer repaidPeriod) {
		this.repaidPeriod = repaidPeriod;
	}

	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public double getMonthAmount() {
		return monthAmount;
	}
	public void setMonthAmount(double monthAmount) {
		this.monthAmount = monthAmount;
	}
	public long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public long getDueDate() {
		return dueDate;
	}
	public void setDueDate(long dueDate) {
		this.dueDate = dueDate;
	}
	public double getInsterest() {
		return insterest;
	}
	public void setInsterest(double insterest) {
		this.insterest = insterest;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Fields follow the base class part in declaration order, and the Parcel constructor reads
		// the same sequence. Adding, removing or reordering a write without the matching read
		// shifts every later value.
		dest.writeLong(this.loanId);
		dest.writeLong(this.userId);
		dest.writeString(this.sid);
		dest.writeString(this.title);
		dest.writeInt(this.period);
		dest.writeDouble(this.countAmount);
		dest.writeInt(this.status);
		dest.writeInt(this.repaidPeriod);
		dest.writeDouble(this.amount);
		dest.writeDouble(this.monthAmount);
		dest.writeLong(this.createDate);
		dest.writeLong(this.dueDate);
		dest.writeDouble(this.insterest);
	}
	protected AssetsUsc(Parcel in) {
		super(in);
		this.loanId = in.readLong();
		this.userId = in.readLong();
		this.sid = in.readString();
		this.title = in.readString();
		this.period = in.readInt();
		this.countAmount = in.readDouble();
		this.status = in.readInt();
		this.repaidPeriod = in.readInt();
		this.amount = in.readDouble();
		this.monthAmount = in.readDouble();
		this.createDate = in.readLong();
		this.dueDate = in.readLong();
		this.insterest = in.readDouble();
	}
	/**
	 * createFromParcel hands the Parcel to the protected constructor; newArray returns an array
	 * whose slots are all null.
	 */
	public static final Parcelable.Creator<AssetsUsc> CREATOR = new Parcelable.Creator<AssetsUsc>() {
		@Override
		public AssetsUsc createFromParcel(Parcel source) {
			return new AssetsUsc(source);
		}

		@Override
		public AssetsUsc[] newArray(int size) {
			return new AssetsUsc[size];
		}
	};
}
