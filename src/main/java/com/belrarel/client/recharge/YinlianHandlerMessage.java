/*
 * Carries tn and mode to RechargeLibsHelper.handleMessage, where a non-empty tn starts payment.
 */
package com.belrarel.client.recharge;

public class YinlianHandlerMessage {
    public String yinlianTn;
    public String linlianMode;

    public YinlianHandlerMessage(String yinlianTn, String linlianMode) {
        this.yinlianTn=yinlianTn;
        this.linlianMode=linlianMode;
    }
}
