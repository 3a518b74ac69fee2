/*
 * Describes another app by name, bundle id and Apple id, with equality defined by name and bundle
 * id only.
 */
package com.belrarel.client.model;

/**
 * 竞品类model
 */

public class CompetingProductsModel {
    private String appName;
    private String bundleId;
    private String appleId;

    public CompetingProductsModel() {
    }

    public CompetingProductsModel(String appName, String bundleId) {
        this.appName = appName;
        this.bundleId = bundleId;

    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getAppleId() {
        return appleId;
    }

    public void setAppleId(String appleId) {
        this.appleId = appleId;
    }

    /**
     * appleId is ignored, so two objects with the same appName and bundleId but different appleId
     * are equal. Both values being null in the same field also counts as a match, and the
     * getClass() check means a subclass instance never equals this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass())
            return false;

        CompetingProductsModel that = (CompetingProductsModel) o;

        if (appName != null ? !appName.equals(that.appName) : that.appName != null)
            return false;
        return bundleId != null ? bundleId.equals(that.bundleId) : that.bundleId == null;

    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with 0 for null, so equal objects always hash alike.
        int result = appName != null ? appName.hashCode() : 0;
        result = 31 * result + (bundleId != null ? bundleId.hashCode() : 0);
        return result;
    }
}
