/*
 * Holds the detail data of one item as plain fields with getters and setters, and lets that data
 * cross Android component or process boundaries as a Parcelable. writeToParcel first lets
 * BaseModel write its part, then writes every field of this class in a fixed order. The protected
 * Parcel constructor calls super(in) and reads the same fields back in that same order, and
 * CREATOR hands each parcel to that constructor. Getters and setters pass references straight
 * through, so the list and maps are shared with whoever set or fetched them.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IHueTouDetailModel extends BaseModel
{
    private String iconUrl;

    public String getCalculationUrl()
    {
        return calculationUrl;
    }

    public void setCalculationUrl(final String calculationUrl)
    {
        this.calculationUrl = calculationUrl;
    }

    private String calculationUrl;
    private String calculationImgUrl;

    private double awardInsterest;
    private double bankRate;

    public double getAwardInsterest()
    {
        return awardInsterest;
    }

    public void setAwardInsterest(final double awardInsterest)
    {
        this.awardInsterest = awardInsterest;
    }

    public double getBankRate()
    {
        return bankRate;
    }

    public void setBankRate(double bankRate)
    {
        this.bankRate = bankRate;
    }

    public String getCalculationImgUrl()
    {
        return calculationImgUrl;
    }

    public void setCalculationImgUrl(final String calculationImgUrl)
    {
        this.calculationImgUrl = calculationImgUrl;
    }

    /**
     * Static because CREATOR is a static field; it returns that one shared Creator, while the
     * Android framework looks up the public static CREATOR field by itself.
     */
    public static Parcelable.Creator<IHueTouDetailModel> getCREATOR()
    {
        return CREATOR;
    }

    /**
     * firstInterestTime, nowTime and openTime are raw long values; this class does no time
     * arithmetic or conversion on them.
     */
    private long firstInterestTime;

    public long getFirstInterestTime()
    {
        return firstInterestTime;
    }

    public void setFirstInterestTime(final long firstInterestTime)
    {
        this.firstInterestTime = firstInterestTime;
    }

    private int id;
    private int idVerified;
    private String insterestExplain;

    public String getIconUrl()
    {
        return iconUrl;
    }

    public void setIconUrl(final String iconUrl)
    {
        this.iconUrl = iconUrl;
    }

    public int getId()
    {
        return id;
    }

    public void setId(final int id)
    {
        this.id = id;
    }

    public int getIdVerified()
    {
        return idVerified;
    }

    public void setIdVerified(final int isVerified)
    {
        this.idVerified = isVerified;
    }

    public String getInsterestExplain2()
    {
        return insterestExplain2;
    }

    public void setInsterestExplain2(final String insterest_explain2)
    {
        this.insterestExplain2 = insterest_explain2;
    }

    private String insterestExplain2;

    public String getInsterestExplain()
    {
        return insterestExplain;
    }

    public void setInsterestExplain(final String insterestExplain)
    {
        this.insterestExplain = insterestExplain;
    }

    private int investPermission;

    public HashMap<Integer, String> getInsterest()
    {
        return insterest;
    }

    public void setInsterest(final HashMap<Integer, String> insterest)
    {
        this.insterest = insterest;
    }

    /**
     * Package-private, unlike most fields here, so code in the same package can read or replace
     * the map without the accessors; the same holds for lockEndTimeMap, profitDouble and
     * profitMap.
     */
    HashMap<Integer, String> insterest;

    public int getInvestPermission()
    {
        return investPermission;
    }

    public void setInvestPermission(final int investPermission)
    {
        this.investPermission = investPermission;
    }

    public HashMap<Integer, Long> getLockEndTimeMap()
    {
        return lockEndTimeMap;
    }

    public void setLockEndTimeMap(final HashMap<Integer, Long> lockEndTimeMap)
    {
        this.lockEndTimeMap = lockEndTimeMap;
    }

    HashMap<Integer, Long> lockEndTimeMap;

    public double getMinAmount()
    {
        return minAmount;
    }

    public void setMinAmount(final double minAmount)
    {
        this.minAmount = minAmount;
    }

    private double minAmount;

    public double getMonthAmount()
    {
        return monthAmount;
    }

    public void setMonthAmount(final double monthAmount)
    {
        this.monthAmount = monthAmount;
    }

    private double monthAmount;

    public List<Integer> getMonthList()
    {
        return monthList;
    }

    public void setMonthList(final List<Integer> monthList)
    {
        this.monthList = monthList;
    }

    private List<Integer> monthList;

    public long getNowTime()
    {
        return nowTime;
    }

    public void setNowTime(final long nowTime)
    {
        this.nowTime = nowTime;
    }

    private long nowTime;

    public long getOpenTime()
    {
        return openTime;
    }

    public void setOpenTime(final long openTime)
    {
        this.openTime = openTime;
    }

    private long openTime;

    public double getOverAmount()
    {
        return overAmount;
    }

    public void setOverAmount(final double overAmount)
    {
        this.overAmount = overAmount;
    }

    private double overAmount;

    public HashMap<String, Double> getProfitDouble()
    {
        return profitDouble;
    }

    public void setProfitDouble(HashMap<String, Double> profitDouble)
    {
        this.profitDouble = profitDouble;
    }

    HashMap<String, Double> profitDouble;

    public HashMap<Integer, String> getProfitMap()
    {
        return profitMap;
    }

    public void setProfitMap(final HashMap<Integer, String> profitMap)
    {
        this.profitMap = profitMap;
    }

    HashMap<Integer, String> profitMap;

    public String getRegularExplain1()
    {
        return regularExplain1;
    }

    public void setRegularExplain1(final String regularExplain1)
    {
        this.regularExplain1 = regularExplain1;
    }

    private String regularExplain1;

    public String getRegularExplain2()
    {
        return regularExplain2;
    }

    public void setRegularExplain2(final String regularExplain2)
    {
        this.regularExplain2 = regularExplain2;
    }

    private String regularExplain2;

    public String getSid()
    {
        return sid;
    }

    public void setSid(final String sid)
    {
        this.sid = sid;
    }

    private String sid;

    public int getStatus()
    {
        return status;
    }

    public void setStatus(final int status)
    {
        this.status = status;
    }

    private int status;


    /**
     * Returns 0 because nothing written below is a file descriptor; only strings, primitives, one
     * list and serializable maps go into the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order here is a contract with the Parcel constructor: each value must be read back
     * with the matching type at the same position, so adding, removing or reordering a field needs
     * the same change in both places, or later reads pick up the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

        // Base class data goes first, matching super(in) as the first call in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.iconUrl);
        dest.writeString(this.calculationUrl);
        dest.writeString(this.calculationImgUrl);
        dest.writeDouble(this.overAmount);
        dest.writeDouble(this.awardInsterest);
        dest.writeLong(firstInterestTime);
        dest.writeInt(this.id);
        dest.writeInt(this.idVerified);
        dest.writeString(this.insterestExplain);
        dest.writeString(this.insterestExplain2);
        dest.writeInt(this.investPermission);
        dest.writeDouble(this.minAmount);
        dest.writeDouble(this.monthAmount);
        dest.writeLong(this.nowTime);
        dest.writeLong(this.openTime);
        dest.writeString(this.regularExplain1);
        dest.writeString(this.regularExplain2);
        dest.writeString(this.sid);
        dest.writeInt(this.status);
        // monthList goes through writeList, so its Integer elements are written one by one; the
        // maps that follow use Java serialization instead.
        dest.writeList(this.monthList);
        dest.writeSerializable(this.lockEndTimeMap);
        dest.writeSerializable(this.insterest);
        dest.writeSerializable(this.profitMap);
        // bankRate, profitDouble and isShowDetail come after the maps, and the constructor reads
        // them in this same tail order.
        dest.writeDouble(bankRate);
        dest.writeSerializable(profitDouble);
        dest.writeInt(isShowDetail);
    }

    /**
     * Builds an empty model; every field starts at null or zero until a setter runs.
     */
    public IHueTouDetailModel()
    {
    }

    /**
     * Rebuilds a model from a parcel made by writeToParcel; it must consume exactly the sequence
     * written there, starting with super(in) for the BaseModel part.
     */
    protected IHueTouDetailModel(Parcel in)
    {
        super(in);
        this.iconUrl = in.readString();
        this.calculationUrl = in.readString();
        this.calculationImgUrl = in.readString();
        this.overAmount = in.readDouble();
        this.awardInsterest = in.readDouble();
        this.firstInterestTime = in.readLong();
        this.id = in.readInt();
        this.idVerified = in.readInt();
        this.insterestExplain = in.readString();
        this.insterestExplain2 = in.readString();
        this.investPermission = in.readInt();
        this.minAmount = in.readDouble();
        this.monthAmount = in.readDouble();
        this.nowTime = in.readLong();
        this.openTime = in.readLong();
        this.regularExplain1 = in.readString();
        this.regularExplain2 = in.readString();
        this.sid = in.readString();
        this.status = in.readInt();
        // A fresh ArrayList is created before readList, which fills an existing list, so monthList
        // is non-null after unparceling.
        this.monthList = new ArrayList<Integer>();
        in.readList(this.monthList, List.class.getClassLoader());
        // The maps come back through readSerializable with an unchecked cast; a map written as
        // null reads back as null, unlike monthList.
        this.lockEndTimeMap = (HashMap<Integer, Long>)in.readSerializable();
        this.insterest = (HashMap<Integer, String>)in.readSerializable();
        this.profitMap = (HashMap<Integer, String>)in.readSerializable();
        bankRate = in.readDouble();
        profitDouble = (HashMap<String, Double>)in.readSerializable();
        isShowDetail = in.readInt();
    }

    private int isShowDetail;

    public int getIsShowDetail()
    {
        return isShowDetail;
    }

    public void setIsShowDetail(final int isShowDetail)
    {
        this.isShowDetail = isShowDetail;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray makes typed arrays when
     * arrays of this model are unparceled.
     */
    public static final Parcelable.Creator<IHueTouDetailModel> CREATOR = new Parcelable.Creator<IHueTouDetailModel>()
    {
        @Override
        public IHueTouDetailModel createFromParcel(Parcel source)
        {
            return new IHueTouDetailModel(source);
        }

        @Override
        public IHueTouDetailModel[] newArray(int size)
        {
            return new IHueTouDetailModel[size];
        }
    };
}
