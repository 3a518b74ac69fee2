/*
 * Carries a plan's amount, progress text, safety explanation and a list of explanation entries as
 * plain fields with accessors and no logic. Unlike IYueTouPlanMode it does not extend BaseModel
 * and keeps its amounts as double.
 */
package com.belrarel.client.model;

import java.util.List;

public class IHuoBaoPlanBO {
    
    private double amount;
    private int id;
    private double overAmount;
    private String progressDesc;
    
    private String safelyExplain;
    private String safelyTitle;
    
    private String safelyUrl;
    /**
     * Null until setExplainList is called; the setter keeps the caller's reference.
     */
    private List<ExplainListLjwGsonEntity> explainList;
    
    public void setAmount(double amount) {
         this.amount = amount;
     }
     public void setId(int id) {
         this.id = id;
     }
     public void setOverAmount(double overAmount) {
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
     public double getAmount() {
         return amount;
     }
     public int getId() {
         return id;
     }
     public double getOverAmount() {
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
     * Static nested, so entries can be built without an enclosing IHuoBaoPlanBO. Despite the same
     * name, it is a different type from IYueTouPlanMode.ExplainListLjwGsonEntity and lacks that
     * class's chartInfoMap and awardInsterest.
     */
    public static class ExplainListLjwGsonEntity {
        private String alert;
        private String title;
        /**
         * type is 0 when never set; no value is checked or interpreted here.
         */
        private int type;
        /**
         * Kept by reference as given and null until setMiddleContent is called.
         */
        private List<String> middleContent;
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
