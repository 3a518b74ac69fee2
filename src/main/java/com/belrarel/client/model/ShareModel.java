/*
 * Holds seven Strings for a share card and makes them survive a Parcel round trip. writeToParcel
 * and the Parcel constructor handle the seven fields in one shared order after the base part, and
 * CREATOR calls that constructor, so unparceling returns a ShareModel.
 */
package com.belrarel.client.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The share card of the coupon share screen (ShareCouponActivity): two lines of text and the
 * WeChat share texts. It is passed in as the Parcelable extra "data" or loaded as the reply body.
 */
public class ShareModel extends BaseModel {
    // 第一行文字
    private String firstRow;
    // 第二行文字
    private String secondRow;
    // 分享链接
    private String url;
    private String shareTitle;
    private String shareContent;
    private String shareIcon;
    // 分享统计用的token
    private String weixinToken;

    public ShareModel() {
    }

    public String getFirstRow() {
        return firstRow;
    }

    public void setFirstRow(String firstRow) {
        this.firstRow = firstRow;
    }

    public String getSecondRow() {
        return secondRow;
    }

    public void setSecondRow(String secondRow) {
        this.secondRow = secondRow;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getWeixinToken() {
        return weixinToken;
    }

    public void setWeixinToken(String weixinToken) {
        this.weixinToken = weixinToken;
    }

    /**
     * Returns 0 because the parcel holds only Strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseModel's part first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        // The seven writeString calls must keep the order of the seven readString calls below;
        // swapping two shifts values between fields without any error, since all of them are
        // Strings.
        dest.writeString(this.firstRow);
        dest.writeString(this.secondRow);
        dest.writeString(this.url);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeString(this.shareIcon);
        dest.writeString(this.weixinToken);
    }

    /**
     * Reads in write order; writeString and readString carry null through, so a field left null
     * comes back null.
     */
    protected ShareModel(Parcel in) {
        super(in);
        this.firstRow = in.readString();
        this.secondRow = in.readString();
        this.url = in.readString();
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.shareIcon = in.readString();
        this.weixinToken = in.readString();
    }

    /**
     * Declared here so the static CREATOR that Android looks up on ShareModel builds ShareModel
     * objects rather than the BaseModel ones of the inherited CREATOR.
     */
    public static final Parcelable.Creator<ShareModel> CREATOR = new Parcelable.Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel source) {
            return new ShareModel(source);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };

}
