/*
 * Holds the summary values of one deposit plan and lets them be passed between Android components
 * as a Parcelable. Values come in through the public constructors or the setters. Each of the
 * twenty-two declared fields is written by writeToParcel and read back in the same order by the
 * private Parcel constructor, which CREATOR and getCreator expose to the platform. Fields
 * inherited from BaseModel, if any, are not part of that round trip. Apart from the round trip, no
 * method derives or checks values.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DepositModel extends BaseModel implements Parcelable {

    private long planId;
    private String sid;
    private int status;
    private int insurance;
    private int period;
    private int buttonType;
    private long nowDateTime;
    private long openDateTime;
    /**
     * isNewHand is public, so it can be changed directly as well as through setIsNewHand. Either
     * way it is the first value written to the parcel.
     */
    public int isNewHand;
    /**
     * minAmount sits near the end of the parcel, after joinerCount, not next to the other doubles,
     * and the reading constructor has to match that position.
     */
    private double minAmount;

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public int getIsNewHand() {
        return isNewHand;
    }

    public void setIsNewHand(int isNewHand) {
        this.isNewHand = isNewHand;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInsurance() {
        return insurance;
    }

    public void setInsurance(int insurance) {
        this.insurance = insurance;
    }



    public double getOverAmount() {
        return overAmount;
    }

    public void setOverAmount(double overAmount) {
        this.overAmount = overAmount;
    }



    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public long getNowDateTime() {
        return nowDateTime;
    }

    public void setNowDateTime(long nowDateTime) {
        this.nowDateTime = nowDateTime;
    }

    public long getOpenDateTime() {
        return openDateTime;
    }

    public void setOpenDateTime(long openDateTime) {
        this.openDateTime = openDateTime;
    }

    public double getAwardInsterest() {
        return awardInsterest;
    }

    public void setAwardInsterest(double awardInsterest) {
        this.awardInsterest = awardInsterest;
    }

    public double getMonthInsterest() {
        return monthInsterest;
    }

    public void setMonthInsterest(double monthInsterest) {
        this.monthInsterest = monthInsterest;
    }

    public double getMinInsterest() {
        return minInsterest;
    }

    public void setMinInsterest(double minInsterest) {
        this.minInsterest = minInsterest;
    }

    public double getMaxInsterest() {
        return maxInsterest;
    }

    public void setMaxInsterest(double maxInsterest) {
        this.maxInsterest = maxInsterest;
    }

    /**
     * These fields are declared between methods, but that placement has no effect on
     * serialization. The parcel order is fixed only by the sequence of calls in writeToParcel.
     */
    private double overAmount;
    private String progressDesc;
    private String issue;
    private double minInsterest;
    private double maxInsterest;
    private double awardInsterest;

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getAwardInsterestDesc() {
        return awardInsterestDesc;
    }

    public void setAwardInsterestDesc(String awardInsterestDesc) {
        this.awardInsterestDesc = awardInsterestDesc;
    }

    private String awardInsterestDesc;
    public String getIconStr() {
        return iconStr;
    }

    public void setIconStr(String iconStr) {
        this.iconStr = iconStr;
    }

    public int getJoinerCount() {
        return joinerCount;
    }

    public void setJoinerCount(int joinerCount) {
        this.joinerCount = joinerCount;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public DepositModel(){}

    /**
     * Takes a boxed Long, so passing null throws NullPointerException when it is unboxed into the
     * long field. Every other field keeps its default.
     */
    public DepositModel(Long planId){
        this.planId =planId;
    }

    /**
     * Assigns twenty fields and leaves isNewHand at 0 and iconList at null. Each Long, Integer and
     * Double argument is unboxed on assignment, so a null for any of them throws
     * NullPointerException. The five String arguments may be null. Many neighbouring parameters
     * share a type, so swapping minInsterest and maxInsterest, for example, still compiles.
     */
    public DepositModel(Long planId, Integer status, Integer insurance, Integer period, Integer buttonType, String sid, String progressDesc, String issue, Long nowDateTime, Long openDateTime, Double awardInsterest, String awardInsterestDesc, Double monthInsterest, Double minInsterest, Double maxInsterest, Double overAmount, Integer joinerCount, Integer recommend, String iconStr, Double minAmount) {
        this.planId = planId;
        this.status = status;
        this.insurance = insurance;
        this.period = period;
        this.buttonType = buttonType;
        this.sid = sid;
        this.progressDesc = progressDesc;
        this.issue = issue;
        this.nowDateTime = nowDateTime;
        this.openDateTime = openDateTime;
        this.awardInsterest = awardInsterest;
        this.awardInsterestDesc = awardInsterestDesc;
        this.monthInsterest = monthInsterest;
        this.minInsterest = minInsterest;
        this.maxInsterest = maxInsterest;
        this.overAmount = overAmount;
        this.joinerCount = joinerCount;
        this.recommend = recommend;
        this.iconStr = iconStr;
        this.minAmount = minAmount;
    }

    /**
     * 体验期加息标识
     */
    private String iconStr;
    private int joinerCount;
    private int recommend;
    private double monthInsterest;

    public DepositModel(int isNewHand, int status, int period, int planShare, int buttonType, long planId, long nowDateTime, long openDateTime,   String sid,  String issue,  String progressDesc ,double minInsterest,
    double maxInsterest,
     double planAmount
    ) {

    }

    /**
     * iconList is the only list-valued field and is written last in the parcel, after iconStr.
     */
    private List<String> iconList;

    public List<String> getIconList() {
        return iconList;
    }

    public void setIconList(List<String> iconList) {
        this.iconList = iconList;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
                      // Only the fields written here travel through the parcel. The private Parcel
                      // constructor must read them back in exactly this sequence and with the same
                      // types: int×4, long×3, String×3, double×3, String, double×2, int, double,
                      // int×2, String, String list.
                      parcel.writeInt(this.isNewHand);
                 parcel.writeInt(this.status);
            parcel.writeInt(this.period);
                  parcel.writeInt(this.buttonType);
                 parcel.writeLong(this.planId);
                 parcel.writeLong(this.nowDateTime);
                  parcel.writeLong(this.openDateTime);
                 parcel.writeString(this.sid);
                  parcel.writeString(this.issue);
                parcel.writeString(this.progressDesc);
                parcel.writeDouble(this.minInsterest);
                parcel.writeDouble(this.maxInsterest);
                parcel.writeDouble(this.awardInsterest);
                parcel.writeString(this.awardInsterestDesc);
                parcel.writeDouble(this.monthInsterest);
                 parcel.writeDouble(this.overAmount);
                parcel.writeInt(this.joinerCount);
                parcel.writeDouble(this.minAmount);
                parcel.writeInt(this.insurance);
                parcel.writeInt(this.recommend);
                parcel.writeString(this.iconStr);
                parcel.writeStringList(this.iconList);
    }

    /**
     * Returns the static CREATOR itself, so every call gives the same object.
     */
    public static Creator<DepositModel> getCreator() {
        return CREATOR;
    }

    /**
     * The platform finds this public static CREATOR field by name when rebuilding instances.
     * createFromParcel hands the Parcel to the private constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Creator<DepositModel> CREATOR = new Creator<DepositModel>() {
        public DepositModel createFromParcel(Parcel in) {
            return new DepositModel(in);
        }

        public DepositModel[] newArray(int size) {
            return new DepositModel[size];
        }
    };

    /**
     * Matches writeToParcel read for read, so any field added, removed or reordered there needs
     * the same change here. Strings that were written as null come back as null.
     * createStringArrayList returns a new ArrayList, or null if iconList was null when it was
     * written.
     */
    private DepositModel(Parcel in) {
        this.isNewHand = in.readInt();
                 this.status = in.readInt();
            this.period = in.readInt();
         this.buttonType = in.readInt();
         this.planId = in.readLong();
         this.nowDateTime = in.readLong();
         this.openDateTime = in.readLong();
         this.sid = in.readString();
    this.issue = in.readString();
        this.progressDesc = in.readString();
        this.minInsterest = in.readDouble();
        this.maxInsterest = in.readDouble();
        this.awardInsterest = in.readDouble();
        this.awardInsterestDesc = in.readString();
        this.monthInsterest = in.readDouble();
        this.overAmount = in.readDouble();
        this.joinerCount = in.readInt();
        this.minAmount = in.readDouble();
        this.insurance = in.readInt();
        this.recommend = in.readInt();
        this.iconStr = in.readString();
        this.iconList = in.createStringArrayList();
    }
}
