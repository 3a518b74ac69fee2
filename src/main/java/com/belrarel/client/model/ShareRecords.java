/*
 * Holds five values for a share record: activity status, purchase id, amount, time and issue. They
 * are filled from a JSON object in parse, through the setters, or through the five-argument
 * constructor. As a Parcelable, the class writes exactly these five values in one order, and the
 * private Parcel constructor reads them back in that order through CREATOR.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ShareRecords extends BaseModel implements Parcelable {
	//分享记录
	public int activityStatus;
	public long buyRecordId;
	public double buyAmount;
	public long buyTime;
	public String issue;

	/**
	 * Assigns a field only when its key is present and not JSON null, so missing keys keep the
	 * current value. A value that cannot be converted makes the getter throw JSONException, and
	 * earlier fields stay assigned.
	 */
	public void parse(JSONObject jobj) throws Exception {
		if(null == jobj)
			return;
		if(jobj.has("activityStatus") && !jobj.isNull("activityStatus"))
			activityStatus = jobj.getInt("activityStatus");
		if(jobj.has("buyRecordId") && !jobj.isNull("buyRecordId"))
			buyRecordId = jobj.getLong("buyRecordId");
		if(jobj.has("buyAmount") && !jobj.isNull("buyAmount"))
			buyAmount = jobj.getDouble("buyAmount");
		if(jobj.has("buyTime") && !jobj.isNull("buyTime"))
			buyTime = jobj.getLong("buyTime");
		if(jobj.has("issue") && !jobj.isNull("issue"))
			issue = jobj.getString("issue");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the same CREATOR instance as the field below.
	 */
	public static Creator<ShareRecords> getCreator() {
		return CREATOR;
	}

	public static final Parcelable.Creator<ShareRecords> CREATOR = new Creator<ShareRecords>() {
		@Override
		public ShareRecords createFromParcel(Parcel in) {
			return new ShareRecords(in);
		}

		@Override
		public ShareRecords[] newArray(int size) {
			return new ShareRecords[size];
		}
	};

	/**
	 * Writes only these five values. The private constructor must read them in the same int, long,
	 * double, long, string sequence, or later values are taken from the wrong bytes.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(activityStatus);
		dest.writeLong(buyRecordId);
		dest.writeDouble(buyAmount);
		dest.writeLong(buyTime);
		dest.writeString(issue);
	}

	/**
	 * Private, so rebuilding from a parcel goes only through CREATOR.
	 */
	private ShareRecords (Parcel in){
		this.activityStatus = in.readInt();
		this.buyRecordId = in.readLong();
		this.buyAmount = in.readDouble();
		this.buyTime = in.readLong();
		this.issue = in.readString();
	}

	public ShareRecords(){}

	public int getActivityStatus() {
		return activityStatus;
	}

	public void setActivityStatus(int activityStatus) {
		this.activityStatus = activityStatus;
	}

	public long getBuyRecordId() {
		return buyRecordId;
	}

	public void setBuyRecordId(long buyRecordId) {
		this.buyRecordId = buyRecordId;
	}

	public double getBuyAmount() {
		return buyAmount;
	}

	public void setBuyAmount(double buyAmount) {
		this.buyAmount = buyAmount;
	}

	public long getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(long buyTime) {
		this.buyTime = buyTime;
	}

	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public ShareRecords(int activityStatus, long buyRecordId, double buyAmount, long buyTime, String issue) {
		this.activityStatus = activityStatus;
		this.buyRecordId = buyRecordId;
		this.buyAmount = buyAmount;
		this.buyTime = buyTime;
		this.issue = issue;
	}
}
