/*
 * Holds one action record (its type, number, network type, operator, start and exit time strings
 * and a user id) and passes it between Android components as a Parcelable. writeToParcel writes
 * the superclass part and then each field in a fixed order. The protected Parcel constructor must
 * read the same types in the same order, or every later field is read from the wrong place.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionStatistics extends BaseModel {
	/**
	 * Boxed, so it can stay null until a value is assigned; that is why it is parceled with
	 * writeValue instead of writeLong.
	 */
	private Long id;
	private String actionType;
	private String actionNo;
	private String netType;
	private String operator;
	private String actionTime;
	private String exitTime;
	private long userId;

	public ActionStatistics() {
	}

	/**
	 * Sets only the type and number; the other strings stay null and userId stays 0.
	 */
	public ActionStatistics(String actionType, String actionNo) {
		this.actionType = actionType;
		this.actionNo = actionNo;
	}

	public ActionStatistics(Long id, String actionType, String actionNo,
			String netType, String operator, String actionTime,
			String exitTime, long userId) {
		super();
		this.id = id;
		this.actionType = actionType;
		this.actionNo = actionNo;
		this.netType = netType;
		this.operator = operator;
		this.actionTime = actionTime;
		this.exitTime = exitTime;
		this.userId = userId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getActionNo() {
		return actionNo;
	}

	public void setActionNo(String actionNo) {
		this.actionNo = actionNo;
	}

	public String getActionTime() {
		return actionTime;
	}

	public void setActionTime(String actionTime) {
		this.actionTime = actionTime;
	}

	public String getExitTime() {
		return exitTime;
	}

	public void setExitTime(String exitTime) {
		this.exitTime = exitTime;
	}

	public String getNetType() {
		return netType;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Leaves out id and userId, and null fields print as the text null, so new
	 * ActionStatistics("a", "b") gives {actionNo='b', actionType='a', netType='null', ...}.
	 */
	@Override
	public String toString() {
		return "{" + "actionNo='" + actionNo + '\'' + ", actionType='"
				+ actionType + '\'' + ", netType='" + netType + '\''
				+ ", operator='" + operator + '\'' + ", actionTime='"
				+ actionTime + '\'' + ", exitTime='" + exitTime + '\'' + '}';
	}

	/**
	 * Returns 0 because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Superclass data goes first in the parcel; the Parcel constructor calls super(in) first
		// to match.
		super.writeToParcel(dest, flags);
		// writeValue stores a type marker with the value, so a null id round-trips as null.
		dest.writeValue(this.id);
		dest.writeString(this.actionType);
		dest.writeString(this.actionNo);
		dest.writeString(this.netType);
		dest.writeString(this.operator);
		dest.writeString(this.actionTime);
		dest.writeString(this.exitTime);
		dest.writeLong(this.userId);
	}

	protected ActionStatistics(Parcel in) {
		super(in);
		// Reads back the tagged value written by writeValue; the result is a Long or null.
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.actionType = in.readString();
		this.actionNo = in.readString();
		this.netType = in.readString();
		this.operator = in.readString();
		this.actionTime = in.readString();
		this.exitTime = in.readString();
		this.userId = in.readLong();
	}

	/**
	 * Lets Parcel rebuild instances through the protected constructor and allocate typed arrays of
	 * them.
	 */
	public static final Parcelable.Creator<ActionStatistics> CREATOR = new Parcelable.Creator<ActionStatistics>() {
		@Override
		public ActionStatistics createFromParcel(Parcel source) {
			return new ActionStatistics(source);
		}

		@Override
		public ActionStatistics[] newArray(int size) {
			return new ActionStatistics[size];
		}
	};
}
