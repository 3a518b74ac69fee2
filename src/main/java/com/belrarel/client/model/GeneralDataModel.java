/*
 * Holds general data values, and some of its setters also push them into app-wide state.
 * setServiceUrl copies the URL into AppData.CustomerServiceUrl. The nested ProductTab flag setters
 * add or remove named tabs through the TabManger singleton and record each flag in AppData. The
 * remaining fields are plain storage, so only those three setters have effects beyond the object
 * itself.
 */
package com.belrarel.client.model;

import com.belrarel.client.AppData;
import com.belrarel.client.utils.TabManger;

import java.util.List;

public class GeneralDataModel {

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }
    private long nowTime;

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
        // The global value follows whatever URL was passed last, including null, because it is
        // copied on every call.
        AppData.CustomerServiceUrl.set(serviceUrl);
    }

    private String serviceUrl;

    public ProductTab getProductTab() {
        return productTab;
    }

    public void setProductTab(ProductTab productTab) {
        this.productTab = productTab;
    }

    private ProductTab productTab;

    public List<String> getWhiteUrls() {
        return whiteUrls;
    }

    public void setWhiteUrls(List<String> whiteUrls) {
        this.whiteUrls = whiteUrls;
    }

    public List<String> getRefreshInfo() {
        return refreshInfo;
    }

    public void setRefreshInfo(List<String> refreshInfo) {
        this.refreshInfo = refreshInfo;
    }

    public int getIdSwitch() {
        return idSwitch;
    }

    public void setIdSwitch(int idSwitch) {
        this.idSwitch = idSwitch;
    }

    private List<String> whiteUrls;
    private List<String> refreshInfo;
    private int idSwitch;

    /**
     * ProductTab is a non-static inner class, so each instance is tied to an enclosing
     * GeneralDataModel.
     */
    class ProductTab {
        public int getDemandShowFlag() {
            return demandIsShowFlag;
        }

        public void setDemandShowFlag(int demandShowFlag) {
            this.demandIsShowFlag = demandShowFlag;

            // Removing the tab before the check makes the end state depend only on the flag. A
            // value of 0 leaves the tab removed, and any non-zero value, such as 2, adds it back.
            TabManger.getInstance().removeTab("零存宝+");
            if(demandIsShowFlag ==0) {
                TabManger.getInstance().removeTab("零存宝+");
            } else {
                TabManger.getInstance().addTab("零存宝+");
            }

            // Records the raw int flag rather than a boolean, so readers of AppData.isShowIHB see
            // the same 0 or non-zero value.
            AppData.isShowIHB.set(demandIsShowFlag);
        }

        /**
         * Boxes the int field into an Integer, which is never null here. An unset flag reads as 0.
         */
        public Integer getLoanShowFlag() {
            return loanIsShowFlag;
        }

        public void setLoanShowFlag(int loanShowFlag) {
            this.loanIsShowFlag = loanShowFlag;

            // Follows the same remove-then-decide rule as the demand flag, applied to the other
            // tab.
            TabManger.getInstance().removeTab("散标");
            if(loanIsShowFlag == 0) {
                TabManger.getInstance().removeTab("散标");
            } else {
                TabManger.getInstance().addTab("散标");
            }

            // The raw loan flag is recorded in AppData.isShowLQT, just as the demand flag is
            // recorded in AppData.isShowIHB.
            AppData.isShowLQT.set(loanIsShowFlag);
        }

        private int demandIsShowFlag;
        private int loanIsShowFlag;
    }

}
