/*
 * Starts a payment by posting a Message that carries a YinlianHandlerMessage to a given Handler,
 * and maps a text result onto callbacks with channel code 3.
 */
package com.belrarel.client.recharge.ChannleMode;

import android.os.Handler;
import android.os.Message;

import com.belrarel.client.recharge.RechargeResultImp;
import com.belrarel.client.recharge.YinlianHandlerMessage;

/**
 * 银联充值
 */
public class YinLianRechargeChannelMode extends BaseRechargeChannel {


    public Message message;

    public YinLianRechargeChannelMode(RechargeResultImp rechargeResultImp) {
        super(rechargeResultImp);
    }

    @Override
    public <T> void startPay(T... args) {
        Handler handler = (Handler) args[0];
        // Arguments are Handler, Integer what and YinlianHandlerMessage. The sent Message is also
        // kept in the public message field.
        message = new Message();
        message.what = (Integer) args[1];
        message.obj = (YinlianHandlerMessage) args[2];
        handler.sendMessage(message);
    }


    @Override
    public void result(String str) {
        // Only null is skipped here; an empty string reaches the else branch and is reported as
        // failure.
        if (str != null) {
            if ("success".equalsIgnoreCase(str)) {
                rechargeResultImp.onPayChannelSuccess(3);
            } else if ("cancel".equalsIgnoreCase(str)) {
                rechargeResultImp.onPayCancel(3);
            } else {
                rechargeResultImp.onPayChannleFail(3);
            }
        }
    }
}
