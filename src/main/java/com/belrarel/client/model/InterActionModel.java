/*
 * Holds one interaction entry as a mutable bean: an int type code, a title and explanation, icon
 * and detail links, and share texts. It has no base class and no serialization code, and each
 * getter returns the stored field, null or 0 when unset.
 */
package com.belrarel.client.model;

/**
 * One entry of the account tab's interaction list (InterActionResponse.interactionList). type 1
 * carries share texts for the H5 page it opens.
 */
public class InterActionModel {
    private int type;
    private String title;
    // 说明
    private String explain;
    private String iconUrl;
    private String detailUrl;
    /**
     * The share texts are plain fields set apart from the rest; nothing here requires them for any
     * type value.
     */
    private String shareContent;
    private String shareIcon;

    /**
     * Only constructor; all fields are filled through setters.
     */
    public InterActionModel() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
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
}
