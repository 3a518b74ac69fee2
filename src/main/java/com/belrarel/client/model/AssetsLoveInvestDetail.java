/*
 * Holds the detail of one investment, filled from a JSON object by parse and passed between
 * Android components as a Parcelable. parse and the parcel code work on the same public fields but
 * are independent. parse leaves BaseModel state alone, while the parcel code writes and reads
 * BaseModel's part first. There are no accessors, so callers use the fields directly.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AssetsLoveInvestDetail extends BaseModel {
    /**
     * id, createTime and lockEndTime are boxed Longs, so they can be null when the JSON lacks
     * them. The primitive fields default to 0 instead.
     */
    public Long id;
    public String issue;
    public double assetsAmount;
    public double totalAmount;
    public double gains;
    public double insterest;
    public String addInsterestExplain;
    public double awardInsterest;
    public Long createTime;
    public Long lockEndTime;

    public int status;
    public int autoInvest;
    public int periods;
    public int currPeriod;
    public int continueType;
    public int activityStatus;

    /**
     * A null jobj leaves the object unchanged. Otherwise each key is copied only when present and
     * not JSON null, so a missing key keeps the field's current value: null for the Longs and
     * strings and 0 for the rest on a fresh instance. A value of the wrong type makes the org.json
     * getter throw, and the exception propagates to the caller.
     */
    public void parse(JSONObject jobj) throws Exception {
        if (jobj != null) {

            if (jobj.has("id") && !jobj.isNull("id")) {
                id = jobj.getLong("id");
            }
            if (jobj.has("issue") && !jobj.isNull("issue")) {
                issue = jobj.getString("issue");
            }
            if (jobj.has("assetsAmount") && !jobj.isNull("assetsAmount")) {
                assetsAmount = jobj.getDouble("assetsAmount");
            }
            if (jobj.has("totalAmount") && !jobj.isNull("totalAmount")) {
                totalAmount = jobj.getDouble("totalAmount");
            }

            if (jobj.has("gains") && !jobj.isNull("gains")) {
                gains = jobj.getDouble("gains");
            }
            if (jobj.has("insterest") && !jobj.isNull("insterest")) {
                insterest = jobj.getDouble("insterest");
            }
            if (jobj.has("addInsterestExplain") && !jobj.isNull("addInsterestExplain")) {
                addInsterestExplain = jobj.getString("addInsterestExplain");
            }
            if (jobj.has("awardInsterest") && !jobj.isNull("awardInsterest")) {
                awardInsterest = jobj.getDouble("awardInsterest");
            }

            if (jobj.has("createTime") && !jobj.isNull("createTime")) {
                createTime = jobj.getLong("createTime");
            }
            if (jobj.has("lockEndTime") && !jobj.isNull("lockEndTime")) {
                lockEndTime = jobj.getLong("lockEndTime");
            }
            if (jobj.has("status") && !jobj.isNull("status")) {
                status = jobj.getInt("status");
            }
            if (jobj.has("autoInvest") && !jobj.isNull("autoInvest")) {
                autoInvest = jobj.getInt("autoInvest");
            }
            if (jobj.has("periods") && !jobj.isNull("periods")) {
                periods = jobj.getInt("periods");
            }
            if (jobj.has("currPeriod") && !jobj.isNull("currPeriod")) {
                currPeriod = jobj.getInt("currPeriod");
            }
            if (jobj.has("continueType") && !jobj.isNull("continueType")) {
                continueType = jobj.getInt("continueType");
            }
            if (jobj.has("continueType") && !jobj.isNull("continueType")) {
                continueType = jobj.getInt("continueType");
            }
            if (jobj.has("activityStatus") && !jobj.isNull("activityStatus")) {
                activityStatus = jobj.getInt("activityStatus");
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boxed Longs go through writeValue, which records a type tag, so a null id, createTime or
     * lockEndTime arrives as null. Primitives and strings use the plain writers. The Parcel
     * constructor reads in exactly this order, so any change here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.id);
        dest.writeString(this.issue);
        dest.writeDouble(this.assetsAmount);
        dest.writeDouble(this.totalAmount);
        dest.writeDouble(this.gains);
        dest.writeDouble(this.insterest);
        dest.writeString(this.addInsterestExplain);
        dest.writeDouble(this.awardInsterest);
        dest.writeValue(this.createTime);
        dest.writeValue(this.lockEndTime);
        dest.writeInt(this.status);
        dest.writeInt(this.autoInvest);
        dest.writeInt(this.periods);
        dest.writeInt(this.currPeriod);
        dest.writeInt(this.continueType);
        dest.writeInt(this.activityStatus);
    }

    public AssetsLoveInvestDetail() {
    }

    /**
     * Reads BaseModel's part through super(in), then each field in write order. readValue returns
     * the tagged value, which is cast back to Long, or null when null was written.
     */
    protected AssetsLoveInvestDetail(Parcel in) {
        super(in);
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.issue = in.readString();
        this.assetsAmount = in.readDouble();
        this.totalAmount = in.readDouble();
        this.gains = in.readDouble();
        this.insterest = in.readDouble();
        this.addInsterestExplain = in.readString();
        this.awardInsterest = in.readDouble();
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.lockEndTime = (Long) in.readValue(Long.class.getClassLoader());
        this.status = in.readInt();
        this.autoInvest = in.readInt();
        this.periods = in.readInt();
        this.currPeriod = in.readInt();
        this.continueType = in.readInt();
        this.activityStatus = in.readInt();
    }

    /**
     * The framework finds this field by the name CREATOR when rebuilding instances from a parcel.
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<AssetsLoveInvestDetail> CREATOR = new Parcelable.Creator<AssetsLoveInvestDetail>() {
        @Override
        public AssetsLoveInvestDetail createFromParcel(Parcel source) {
            return new AssetsLoveInvestDetail(source);
        }

        @Override
        public AssetsLoveInvestDetail[] newArray(int size) {
            return new AssetsLoveInvestDetail[size];
        }
    };
}
