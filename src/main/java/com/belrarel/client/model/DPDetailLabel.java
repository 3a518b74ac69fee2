/*
 * Holds one detail card: an int type code, several optional texts and a list of middle lines. It
 * is filled only through setters and adds no Parcel code to BaseModel, so the inherited
 * writeToParcel writes none of its fields.
 */
package com.belrarel.client.model;

import java.util.List;

/**
 * One card of a plan's detail page (explainList of C4000/M4017 and C5000/M5007). type picks the
 * icon and colours; the other texts are shown only when present.
 */
public class DPDetailLabel extends BaseModel {
    private int type;
    private String title;
    // 标题旁提示
    private String alert;
    // 说明文字
    private String explainContent;
    // 主要文字
    private String mainContent;
    // 中间的多行文字
    private List<String> middleContent;
    // 底部文字
    private String bottomContent;

    /**
     * Only constructor; type starts at 0, and every text and the list start as null.
     */
    public DPDetailLabel() {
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

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getExplainContent() {
        return explainContent;
    }

    public void setExplainContent(String explainContent) {
        this.explainContent = explainContent;
    }

    public String getMainContent() {
        return mainContent;
    }

    public void setMainContent(String mainContent) {
        this.mainContent = mainContent;
    }

    public List<String> getMiddleContent() {
        return middleContent;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes to that list show here;
     * getMiddleContent returns null until this is called.
     */
    public void setMiddleContent(List<String> middleContent) {
        this.middleContent = middleContent;
    }

    public String getBottomContent() {
        return bottomContent;
    }

    public void setBottomContent(String bottomContent) {
        this.bottomContent = bottomContent;
    }
}
