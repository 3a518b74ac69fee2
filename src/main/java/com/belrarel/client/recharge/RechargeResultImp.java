/*
 * Callbacks that report a recharge outcome by gate code. RechargeLibsHelper passes one to each
 * channel it creates and calls onPayChannleFail itself.
 */
package com.belrarel.client.recharge;

public interface RechargeResultImp {
    public void onPayChannleFail(int payChannle);

    public void onPayCancel(int payChannle);

    public void onPayProccess(int payChannle,String tip);

    public void onPayChannelSuccess(int payChannle);
}
