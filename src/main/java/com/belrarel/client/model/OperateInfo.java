/*
 * Holds one operation slot as a mutable bean of seven Strings: a title and an image, a detail
 * link, and four share values. Each getter returns its field unchanged, null when unset.
 */
package com.belrarel.client.model;

/**
 * One operation slot of the account tab (InterActionResponse.operateInfoList); a tap opens its H5
 * page with the share texts.
 */
public class OperateInfo {
    private String title;
    private String imgUrl;
    private String detailUrl;
    private String shareTitle;
    private String shareContent;
    private String shareIcon;
    /**
     * Kept beside detailUrl with no rule here linking the two; which one a share uses is decided
     * outside this class.
     */
    private String shareUrl;

    /**
     * Only constructor; every field starts null and is set through the setters.
     */
    public OperateInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
