/*
 * Base for payment channels: it holds the result receiver given at construction, while startPay
 * and result do nothing here and are overridden per channel.
 */
package com.belrarel.client.recharge.ChannleMode;

import com.belrarel.client.recharge.RechargeResultImp;

/**
 * 支付渠道基类
 */
public class BaseRechargeChannel {
    protected static final String RECHARGE_PROCESS = "处理中";
    public RechargeResultImp rechargeResultImp;

    protected BaseRechargeChannel(RechargeResultImp rechargeResultImp) {
        this.rechargeResultImp = rechargeResultImp;
    }

    public <T> void startPay(T... args) {
    }

    public void result(String result) {
    }


}
