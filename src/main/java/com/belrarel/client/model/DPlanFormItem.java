package com.belrarel.client.model;

/**
 * One slice of a plan's distribution chart (amountDistribute / periodDistribute of C4000/M4020).
 * percent is text such as "30%"; color is a colour string for the slice.
 */
public class DPlanFormItem extends BaseModel {
    // 分段名称
    private String title;
    // 占比，如 30%
    private String percent;
    // 颜色
    private String color;

    public DPlanFormItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
