/*
 * Holds the same plan data as IHuoBaoPlanBO but extends BaseModel and stores amount, id and
 * overAmount as int. Its nested entry type adds a string map and an award value to each
 * explanation item. All classes here only store and return values.
 */
package com.belrarel.client.model;

import java.util.List;
import java.util.Map;

public class IYueTouPlanMode extends BaseModel{

    /**
     * The int amounts cannot hold fractions, and a double must be cast before calling setAmount or
     * setOverAmount; for example, (int) 100.5 stores 100.
     */
    private int amount;
    private int id;
    private int overAmount;
    private String progressDesc;

    private String safelyExplain;
    private String safelyTitle;

    private String safelyUrl;
    /**
     * Elements are this file's own ExplainListLjwGsonEntity, so lists typed for IHuoBaoPlanBO's
     * entries cannot be passed here.
     */
    private List<ExplainListLjwGsonEntity> explainList;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOverAmount(int overAmount) {
        this.overAmount = overAmount;
    }

    public void setProgressDesc(String progressDesc) {
        this.progressDesc = progressDesc;
    }

    public void setSafelyExplain(String safelyExplain) {
        this.safelyExplain = safelyExplain;
    }

    public void setSafelyTitle(String safelyTitle) {
        this.safelyTitle = safelyTitle;
    }

    public void setSafelyUrl(String safelyUrl) {
        this.safelyUrl = safelyUrl;
    }

    public void setExplainList(List<ExplainListLjwGsonEntity> explainList) {
        this.explainList = explainList;
    }

    public int getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public int getOverAmount() {
        return overAmount;
    }

    public String getProgressDesc() {
        return progressDesc;
    }

    public String getSafelyExplain() {
        return safelyExplain;
    }

    public String getSafelyTitle() {
        return safelyTitle;
    }

    public String getSafelyUrl() {
        return safelyUrl;
    }

    public List<ExplainListLjwGsonEntity> getExplainList() {
        return explainList;
    }


    /**
     * Static nested, so it can be instantiated without an IYueTouPlanMode instance.
     */
    public static class ExplainListLjwGsonEntity {
        private String alert;
        private String title;
        private int type;
        private List<String> middleContent;
        /**
         * Unlike its neighbours, this field has package access, so other classes in this package
         * can read or replace the map directly without the accessors.
         */
        Map<String, String> chartInfoMap;//图表页面要用的一些字段
        /**
         * Held as int, so only whole numbers fit; an explicit cast such as (int) 1.5 stores 1.
         */
        private int awardInsterest;//奖励利率

        public Map<String, String> getChartInfoMap() {
            return chartInfoMap;
        }

        public void setChartInfoMap(Map<String, String> chartInfoMap) {
            this.chartInfoMap = chartInfoMap;
        }

        public int getAwardInsterest() {
            return awardInsterest;
        }

        public void setAwardInsterest(int awardInsterest) {
            this.awardInsterest = awardInsterest;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setMiddleContent(List<String> middleContent) {
            this.middleContent = middleContent;
        }

        public String getAlert() {
            return alert;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public List<String> getMiddleContent() {
            return middleContent;
        }


    }



}
