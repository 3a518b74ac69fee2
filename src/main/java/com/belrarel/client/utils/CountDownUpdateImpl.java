package com.belrarel.client.utils;

/**
 * 倒计时接口
 */
public interface CountDownUpdateImpl {
    /**
     * 倒计时更新时间
     */
    public void countUpdate(String str);

    /**
     * 倒计时结束
     */
    public void countFinish();

    /**
     * 手动结束倒计时
     */
    public void cancel();
}
