/*
 * Holds settings for one tab: an id, int flags and a version, a url, two long timestamps and a
 * show flag. It has no parsing of its own; values arrive through the constructors or setters and
 * stay until overwritten.
 */
package com.belrarel.client.model;

public class TabH5Action extends BaseModel {


    private long tabId;
    private int hasF5Page;
    private int pageVersion;
    private int hasH5RedPoint;
    private String url;
    private long oldTime;
    private int isShowOver;
    private long nowTime;

    public int getIsShowOver() {
        return isShowOver;
    }

    public void setIsShowOver(int isShowOver) {
        this.isShowOver = isShowOver;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }



    /**
     * Leaves every field at its default: 0 for the numbers and null for url.
     */
    public TabH5Action(){}

    public TabH5Action(long tabId) {
        this.tabId = tabId;
    }

    /**
     * Arguments come in a different order than the fields: nowTime sits before isShowOver and
     * oldTime, and url is last. Swapping the two long values at a call site still compiles, so
     * check the order when calling.
     */
    public TabH5Action(long tabId, int hasF5Page, int pageVersion, int hasH5RedPoint, long nowTime,int isShowOver, long oldTime, String url) {
        this.tabId = tabId;
        this.hasF5Page = hasF5Page;
        this.pageVersion = pageVersion;
        this.hasH5RedPoint = hasH5RedPoint;
        this.url = url;
        this.isShowOver = isShowOver;
        this.oldTime = oldTime;
        this.nowTime = nowTime;
    }


    public long getTabId() {
        return tabId;
    }

    public void setTabId(long tabId) {
        this.tabId = tabId;
    }

    public int getHasF5Page() {
        return hasF5Page;
    }

    public void setHasF5Page(int hasF5Page) {
        this.hasF5Page = hasF5Page;
    }

    public int getPageVersion() {
        return pageVersion;
    }

    public void setPageVersion(int pageVersion) {
        this.pageVersion = pageVersion;
    }

    public int getHasH5RedPoint() {
        return hasH5RedPoint;
    }

    public void setHasH5RedPoint(int hasH5RedPoint) {
        this.hasH5RedPoint = hasH5RedPoint;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getOldTime() {
        return oldTime;
    }

    public void setOldTime(long oldTime) {
        this.oldTime = oldTime;
    }
}
