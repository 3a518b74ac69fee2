/*
 * Groups a title with a list of DPlanFormItem entries. Either constructor or the setters fill it,
 * and no logic ties the two fields together.
 */
package com.belrarel.client.model;

import java.util.List;

public class DPlanFormDistribute {
    private String title;
    private List<DPlanFormItem> distribute;

    /**
     * Leaves both fields null until the setters are called.
     */
    public DPlanFormDistribute() {
    }

    public DPlanFormDistribute(String title, List<DPlanFormItem> distribute) {
        this.title = title;
        this.distribute = distribute;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DPlanFormItem> getDistribute() {
        return distribute;
    }

    public void setDistribute(List<DPlanFormItem> distribute) {
        this.distribute = distribute;
    }
}
