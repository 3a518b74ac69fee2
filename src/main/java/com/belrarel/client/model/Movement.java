package com.belrarel.client.model;

/**
 * Body of the splash reply (C8000/M8008): the image shown on the start page.
 */
public class Movement extends BaseModel {
    // 启动页图片地址
    private String actionImg;

    public Movement() {
    }

    public String getActionImg() {
        return actionImg;
    }

    public void setActionImg(String actionImg) {
        this.actionImg = actionImg;
    }
}
