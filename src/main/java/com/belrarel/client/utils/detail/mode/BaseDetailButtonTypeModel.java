package com.belrarel.client.utils.detail.mode;

/**
 * Each subclass maps its own product status code to a ResModel.
 */
public abstract class BaseDetailButtonTypeModel {
    public String reservation = "立即预约";

    /**
     * @param lastViewStatus
     * @desc 获取button的text和背景State
     * @return text 和背景资源ID
     */
    public abstract ResModel getSubmitTextViewResMode(int lastViewStatus);
}
