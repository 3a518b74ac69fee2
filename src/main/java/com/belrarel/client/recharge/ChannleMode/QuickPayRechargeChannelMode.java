/*
 * Sends a quick-pay order to a separate payment screen and maps a plain text result onto the
 * result receiver with channel code 13. startPay copies user, card and order fields from the order
 * response and the pay bean into a Bundle. It then opens the screen with that Bundle. result
 * interprets the returned string case-insensitively.
 */
package com.belrarel.client.recharge.ChannleMode;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.belrarel.client.activity.RechargeActivity;
import com.belrarel.client.activity.RechargeFastMoneyActivity;
import com.belrarel.client.protocol.GetOrderInfoResponse;
import com.belrarel.client.recharge.QuickPayDataBean;
import com.belrarel.client.recharge.RechargeResultImp;

/**
 * 创建快捷支付的充值通道
 */
public class QuickPayRechargeChannelMode extends BaseRechargeChannel {

    public QuickPayRechargeChannelMode(RechargeResultImp rechargeResultImp) {
        super(rechargeResultImp);
    }

    /**
     * @param args activity(Activity),resp(GetOrderInfoResponse),payBean(QuickPayDataBean)
     * @param <T>
     */
    @Override
    public <T> void startPay(T... args) {
        // Arguments are read as Activity, GetOrderInfoResponse and QuickPayDataBean, in that
        // order; other types throw ClassCastException.
        Activity mBaseRechargeActivity = (Activity) args[0];
        GetOrderInfoResponse resp = (GetOrderInfoResponse) args[1];
        QuickPayDataBean payBean = (QuickPayDataBean) args[2];
        Bundle bundle = getBundle(mBaseRechargeActivity, resp, payBean);
        // 以请求码 2001 打开快捷支付页面
        RechargeFastMoneyActivity.startToActivity(mBaseRechargeActivity, bundle, 2001);
    }

    /**
     * 快捷支付页面做数据过度
     *
     * @param mBaseRechargeActivity
     * @param resp
     * @param payBean
     * @return
     */
    @NonNull
    protected Bundle getBundle(Activity mBaseRechargeActivity, GetOrderInfoResponse resp, QuickPayDataBean payBean) {
        Bundle bundle = new Bundle();
        //个人基本信息
        bundle.putString("realName", resp.realName);
        bundle.putString("idNo", resp.idNo);
        bundle.putString("money", payBean.money);
        bundle.putString("card", payBean.mCard);
        bundle.putString("cardName", resp.bank_name);
        bundle.putString("orderId", resp.orderId);
        bundle.putString("bankIconUrl", resp.bankIconUrl);
        bundle.putString("cardPoint", resp.cardPoint);
        bundle.putString("phone", resp.phone);
        bundle.putBoolean("userBuildCard", payBean.userBuildCard);
        // A zero bank id is left out of the Bundle, so the screen finds the key absent rather than
        // holding 0.
        if (payBean.userBankId != 0) {
            bundle.putLong("userBankId", payBean.userBankId);
        }
        //来源 1 充值页面 2 其他页面
        int from;
        if (mBaseRechargeActivity instanceof RechargeActivity) {
            from = 1;
        } else {
            from = 2;
        }
        bundle.putInt("from", from);
        return bundle;
    }

    public void startQuickPay() {
    }

    @Override
    public void result(String str) {


        // A null or empty result produces no callback at all. success and cancel are matched
        // ignoring case, and any other text, for example "fail", is reported as channel failure.
        if (!TextUtils.isEmpty(str)) {
            if ("success".equalsIgnoreCase(str)) {
                rechargeResultImp.onPayChannelSuccess(13);
            } else if ("cancel".equalsIgnoreCase(str)) {
                rechargeResultImp.onPayCancel(13);
            } else {
                rechargeResultImp.onPayChannleFail(13);
            }
        }
    }
}
