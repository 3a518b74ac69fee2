/*
 * Holds the fields of one push message as a mutable Serializable bean with a fixed version id, so
 * it can be passed whole as an Intent extra. The numeric targets are the longs planId and loanId,
 * while id, sid and url are text. Each getter returns the stored value, 0 or null when unset.
 */
package com.belrarel.client.model;

import java.io.Serializable;

/**
 * A push message as BelrarelPushMessageHelper builds it from the push JSON. It travels as the
 * Serializable extra "obj" to StartActivity and PushDialog, and PushTypeToDetail opens the screen
 * its type names.
 */
public class BelrarelPushMessage implements Serializable {
    /**
     * Fixed stream id; changing it stops older serialized messages from being read back.
     */
    private static final long serialVersionUID = 1L;

    // 推送类型
    private int type;
    // 通知文字
    private String alert;
    /**
     * Defaults to 0 when never set, since a primitive long cannot hold null; the same goes for
     * loanId.
     */
    private long planId;
    private long loanId;
    private String url;
    // url中id=之后的部分
    private String id;
    private String sid;
    private String title;
    private String shareContent;
    private String shareIcon;
    // 消息id
    private String msg_id;
    // 推送平台，如xiaomi
    private String platform;

    public BelrarelPushMessage() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public long getLoanId() {
        return loanId;
    }

    public void setLoanId(long loanId) {
        this.loanId = loanId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores id as given; it is not derived from url here, so code that sets url must set id
     * separately.
     */
    public void setId(String id) {
        this.id = id;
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

    public String getMsg_id() {
        return msg_id;
    }

    /**
     * The accessor keeps the underscore of the field name.
     */
    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
