/*
 * Carries the texts, links, type codes and share settings of one page entry as a mutable bean. It
 * is Serializable with a fixed version id, so an instance can be written whole into an Intent
 * extra or a stream. It can be built empty and filled by setters, or built at once by the
 * eleven-argument constructor. No getter derives anything: each returns the stored field, null or
 * 0 for what was never set.
 */
package com.belrarel.client.model;

import java.io.Serializable;

/**
 * The shared model of a page entry: banners, announcements and safety icons on the home tab, and
 * the description of every H5 page opened through H5TransitionActivity (passed as the
 * Serializable extra "data"). It is also the entity of the BELRAREL_PUBLIC_MODEL table, whose
 * columns follow the order of the full constructor.
 */
public class BelrarelPublicModel implements Serializable {

    /**
     * Pinned so serialized copies still match this class after edits that would change the
     * computed id; changing it makes older serialized data fail to read with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    // 标题，H5页面显示为页面标题
    private String title;
    // 栏目标题
    private String columnTitle;
    // 详情页（H5）地址
    private String detailUrl;
    // 图片地址
    private String imgUrl;
    // 类型，协议、奖励说明、典型问题等接口的type参数
    private int type;
    // H5页面类型，500、501、502、600、700、901、1500等
    private int h5PageType;
    // 分享标题
    private String shareTitle;
    // 分享内容
    private String shareContent;
    // 分享图标
    private String shareIcon;
    // 分享链接
    private String shareUrl;
    // 分享链接类型，100时用shareUrl分享，否则用detailUrl
    private int shareUrlType;

    public BelrarelPublicModel() {
    }

    /**
     * Arguments follow field declaration order. The three ints sit fifth, sixth and eleventh
     * (type, h5PageType, shareUrlType), and the rest are Strings, so swapping two Strings or two
     * ints still compiles and silently stores values in the wrong fields.
     */
    public BelrarelPublicModel(String title, String columnTitle, String detailUrl, String imgUrl,
                               int type, int h5PageType, String shareTitle, String shareContent,
                               String shareIcon, String shareUrl, int shareUrlType) {
        this.title = title;
        this.columnTitle = columnTitle;
        this.detailUrl = detailUrl;
        this.imgUrl = imgUrl;
        this.type = type;
        this.h5PageType = h5PageType;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareIcon = shareIcon;
        this.shareUrl = shareUrl;
        this.shareUrlType = shareUrlType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getH5PageType() {
        return h5PageType;
    }

    public void setH5PageType(int h5PageType) {
        this.h5PageType = h5PageType;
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

    /**
     * Returns the stored link only; choosing between it and detailUrl by shareUrlType is left to
     * the caller.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShareUrlType() {
        return shareUrlType;
    }

    public void setShareUrlType(int shareUrlType) {
        this.shareUrlType = shareUrlType;
    }
}
