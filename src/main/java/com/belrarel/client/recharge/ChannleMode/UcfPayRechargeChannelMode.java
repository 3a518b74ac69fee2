/*
 * Launches the UCF payment SDK with an order Bundle and converts the integer code it sends back
 * into result-receiver callbacks with channel code 16. The ResultReceiver is built on the Handler
 * passed in, so results are delivered through that Handler before dealWithOfResult maps them.
 */
package com.belrarel.client.recharge.ChannleMode;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;

import com.belrarel.client.AppData;
import com.belrarel.client.protocol.GetOrderInfoResponse;
import com.belrarel.client.recharge.RechargeResultImp;
import com.ucfpay.plugin.certification.utils.UcfpayInterface;

/**
 * ucf 充值方式
 */
public class UcfPayRechargeChannelMode extends BaseRechargeChannel {

    public UcfPayRechargeChannelMode(RechargeResultImp rechargeResultImp) {
        super(rechargeResultImp);
    }

    @Override
    public <T> void startPay(T... args) {
        // Arguments are read as Activity, GetOrderInfoResponse and Handler, in that order.
        final Activity activity = (Activity) args[0];
        GetOrderInfoResponse resp = (GetOrderInfoResponse) args[1];
        Handler handler = (Handler) args[2];
        Bundle bundle = getBundle(resp);
        UcfpayInterface.gotoPay(activity, bundle,
                new ResultReceiver(handler) {

                    //UCF SDK回调方法
                    @Override
                    protected void onReceiveResult(int resultCode,
                                                   Bundle resultData) {
                        // The superclass call runs first. The code is mapped afterwards, and
                        // resultData is not used.
                        super.onReceiveResult(resultCode, resultData);
                        dealWithOfResult(resultCode);
                    }
                });
    }

    /**
     * UCF充值支付结果回调处理
     *
     * @param resultCode
     */
    protected void dealWithOfResult(int resultCode) {
        // 0 is success, -2 and -4 are failure, -1 is cancel, and -3 and -5 are processing. Any
        // other code, such as 1, is treated as cancel rather than failure.
        switch (resultCode) {
            //交易成功
            case 0:
                rechargeResultImp.onPayChannelSuccess(16);
                break;
            //交易失败
            case -4:
            case -2:
                rechargeResultImp.onPayChannleFail(16);
                break;
            //用户取消
            case -1:
                rechargeResultImp.onPayCancel(16);
                break;
            //处理中
            case -5:
            case -3:
                rechargeResultImp.onPayProccess(16, RECHARGE_PROCESS);
                break;
            default:
                rechargeResultImp.onPayCancel(16);
                break;
        }
    }

    @NonNull
    protected Bundle getBundle(GetOrderInfoResponse resp) {
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", resp.merchantId);
        // The SDK receives the user id as text, so an id of 42 goes in as "42".
        bundle.putString("userId", String.valueOf(AppData.getUserId()));
        bundle.putString("outOrderId", resp.outOrderId);
        bundle.putString("merchantBankCardNo", resp.merchantBankCardNo);
        bundle.putString("sign", resp.sign);
        return bundle;
    }
}
