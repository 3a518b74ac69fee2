package com.belrarel.client.model;

/**
 * One step of a product's progress bar (processDesc), e.g. 加入, 计息, 到期. Steps are shown in
 * ascending posId order, title above desc.
 */
public class ProcessDescBean {
    // 步骤顺序
    private int posId;
    // 步骤名称
    private String title;
    // 步骤说明，如日期
    private String desc;

    public ProcessDescBean() {
    }

    public int getPosId() {
        return posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
