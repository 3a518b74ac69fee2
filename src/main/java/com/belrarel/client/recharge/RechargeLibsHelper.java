/*
 * Starts a recharge on one of four payment channels chosen by gate code, building each channel's
 * argument array from a GetOrderInfoResponse. The last channel and its gate are cached. As a
 * Handler.Callback, it receives messages whose what is a gate code. LianLian results go into the
 * cached channel. UnionPay messages either open the library's PayActivity or report failure.
 * onActivityResult passes "pay_result" to the cached channel, so a channel must exist first,
 * through startToRecharge or a setter.
 */
package com.belrarel.client.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belrarel.client.protocol.GetOrderInfoResponse;
import com.belrarel.client.recharge.ChannleMode.BaseRechargeChannel;
import com.belrarel.client.recharge.ChannleMode.LianLianRechargeChannelMode;
import com.belrarel.client.recharge.ChannleMode.QuickPayRechargeChannelMode;
import com.belrarel.client.recharge.ChannleMode.UcfPayRechargeChannelMode;
import com.belrarel.client.recharge.ChannleMode.YinLianRechargeChannelMode;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class RechargeLibsHelper implements Handler.Callback {
    /**
     * These codes are also Handler message what values in handleMessage, so they must stay
     * distinct. Only 3 and 4 are handled there.
     */
    public static final int PAYGATE_YINLIAN = 3;// 银联
    public static final int PAYGATE_LIANLIAN = 4;// 连连支付
    public static final int PAYGATE_UCF = 16;// 先锋支付
    public static final int PAYGATE_QUICKPAY = 13;// 快捷支付

    private QuickPayDataBean quickPayDataBean;

    private RechargeResultImp rechargeResultImp;
    private RechargeRusultErrorImp rechargeRusultErrorImp;
    private Activity activity;
    private Handler mHandler;

    private BaseRechargeChannel baseRechargeChannle;
    private int baseRechargeGate;

    /**
     * Leaves activity, callbacks and handler null. Channels created later receive a null
     * rechargeResultImp, and getmHandler builds the handler on demand.
     */
    public RechargeLibsHelper() {
    }

    public RechargeLibsHelper(RechargeResultImp rechargeResultImp, Activity activity) {
        this.activity = activity;
        // Handler(this) binds to the calling thread's Looper, so this constructor needs a thread
        // that has one.
        this.mHandler = new Handler(this);
        this.rechargeResultImp = rechargeResultImp;
    }

    /**
     * 按支付通道发起充值
     *
     * @param payGate         支付通道
     */
    public void startToRecharge(Activity activity, int payGate, GetOrderInfoResponse data, Handler handler) {

        if (payGate == PAYGATE_YINLIAN) {
            BaseRechargeChannel rechargeMode = createRechargeChannle(payGate);
            // The array holds the handler, the gate code and a YinlianHandlerMessage. These match
            // what handleMessage expects for what == PAYGATE_YINLIAN.
            rechargeMode.startPay(new Object[]{handler, PAYGATE_YINLIAN, new YinlianHandlerMessage(data.tn, data.mode)});

        } else if (payGate == PAYGATE_LIANLIAN) {
            // 连连支付
            createRechargeChannle(payGate).startPay(new Object[]{data.paymentInfo, handler, PAYGATE_LIANLIAN, activity, false});

        } else if (payGate == PAYGATE_QUICKPAY) {
            BaseRechargeChannel rechargeMode = createRechargeChannle(payGate);
            // The quick-pay bean is never null here, so fill it through setQuickPayDataBean before
            // calling. A gate code matching no branch does nothing.
            rechargeMode.startPay(new Object[]{activity, data, getQuickPayDataBean()});
        } else if (payGate == PAYGATE_UCF) {
            BaseRechargeChannel rechargeMode = createRechargeChannle(payGate);
            rechargeMode.startPay(new Object[]{activity, data,handler});
        }
    }

    /**
     * 创建充值渠道
     *
     * @return 渠道对象
     */
    protected BaseRechargeChannel createRechargeChannle(int payGate) {
        // The channel is cached per payGate; a call with a different payGate creates a new
        // channel. A code outside the switch, with nothing cached, returns null.
        if (baseRechargeChannle != null && baseRechargeGate == payGate) {
            return baseRechargeChannle;
        } else {
            switch (payGate) {
                case PAYGATE_QUICKPAY:
                    this.baseRechargeChannle = new QuickPayRechargeChannelMode(rechargeResultImp);
                    break;
                case PAYGATE_UCF:
                    this.baseRechargeChannle= new UcfPayRechargeChannelMode(rechargeResultImp);
                    break;
                case PAYGATE_LIANLIAN:
                    this.baseRechargeChannle= new LianLianRechargeChannelMode(rechargeResultImp);
                    break;
                case PAYGATE_YINLIAN:
                    this.baseRechargeChannle= new YinLianRechargeChannelMode(rechargeResultImp);
                    break;
            }
            // With an unknown code and an earlier channel cached, the old channel stays and is
            // returned under the new gate number.
            this.baseRechargeGate = payGate;
            return baseRechargeChannle;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler's own handleMessage run after this callback.
        switch (msg.what) {
            case PAYGATE_LIANLIAN: //连连
                String strRet = (String) msg.obj;
                baseRechargeChannle.result(strRet);
                break;
            case PAYGATE_YINLIAN: // 银联支付
                YinlianHandlerMessage yinlianHandlerMessage= (YinlianHandlerMessage) msg.obj;
                // A non-empty tn opens the UnionPay PayActivity with that tn and mode. A null or
                // empty tn calls whichever failure callbacks are set.
                if (yinlianHandlerMessage.yinlianTn != null && yinlianHandlerMessage.yinlianTn.length() != 0) {
                    UPPayAssistEx.startPayByJAR(activity, PayActivity.class,
                            null, null, yinlianHandlerMessage.yinlianTn, yinlianHandlerMessage.linlianMode);
                } else {
                    if (rechargeRusultErrorImp != null) {
                        rechargeRusultErrorImp.resultError();
                    }
                    if (rechargeResultImp!=null) {
                        rechargeResultImp.onPayChannleFail(PAYGATE_YINLIAN);
                    }

                }
                break;
            default:
                break;
        }
        return false;
    }

    public void onActivityResult(Intent data) {
        String str = data.getExtras().getString("pay_result");

        if (baseRechargeChannle != null) {
            // The result goes to whichever channel is cached, not to one picked from the result.
            baseRechargeChannle.result(str);
        }
    }



    public void setQuickPayDataBean(QuickPayDataBean quickPayDataBean) {
        this.quickPayDataBean = quickPayDataBean;
    }

    public QuickPayDataBean getQuickPayDataBean() {
        // Lazy creation means startToRecharge never passes a null bean to the quick-pay channel.
        if (quickPayDataBean == null) {
            quickPayDataBean = new QuickPayDataBean();
        }
        return quickPayDataBean;
    }

    /**
     * Does the same as setQuickPayDataBean but also returns the bean that was set.
     */
    public QuickPayDataBean createQuickPayModeBean(QuickPayDataBean quickPayMode) {
        this.quickPayDataBean = quickPayMode;
        return this.quickPayDataBean;
    }

    public void setRechargeRusultErrorImp(RechargeRusultErrorImp rechargeRusultErrorImp) {
        this.rechargeRusultErrorImp = rechargeRusultErrorImp;

    }

    public Handler getmHandler() {
        if (mHandler == null) {
            mHandler = new Handler(this);
        }
        return mHandler;
    }

    /**
     * Replaces the cached channel. The next createRechargeChannle call returns it when the
     * setter's gate is requested.
     */
    public void setQuickPayMode(BaseRechargeChannel baseRechargeChannle) {
        this.baseRechargeChannle = baseRechargeChannle;
        this.baseRechargeGate = PAYGATE_QUICKPAY;
    }

    public void setUcPayMode(BaseRechargeChannel baseRechargeChannle) {
        this.baseRechargeChannle = baseRechargeChannle;
        this.baseRechargeGate = PAYGATE_UCF;
    }

    /**
     * Like setQuickPayMode and setUcPayMode, this replaces the cached channel under its own gate.
     */
    public void setLianLianRechargeModle(LianLianRechargeChannelMode lianLianRechargeChannelMode) {
        this.baseRechargeChannle = lianLianRechargeChannelMode;
        this.baseRechargeGate = PAYGATE_LIANLIAN;
    }


}
