/*
 * Starts a LianLian payment through MobileSecurePayer and turns the JSON result string into
 * callbacks on the shared result receiver, always with channel code 4. Code 0000 reports success
 * and 2008 reports processing. Every other code first posts an error event on RxBus and then
 * reports cancel.
 */
package com.belrarel.client.recharge.ChannleMode;

import android.app.Activity;
import android.os.Handler;

import com.belrarel.client.recharge.RechargeResultImp;
import com.belrarel.client.utils.RxBus;
import com.belrarel.client.utils.rxjavaBean.RechargeErrorMessage;
import com.pay.lianlian.util.BaseHelper;
import com.pay.lianlian.util.MobileSecurePayer;

import org.json.JSONObject;

/**
 * 连连支付模型，支付混合，支付结果回调，
 */
public class LianLianRechargeChannelMode extends BaseRechargeChannel {
    protected static final String RET_CODE_SUCCESS = "0000";
    protected static final String RET_CODE_PROCESS = "2008";
    protected static final String RET_CODE_CANCLE = "1006";

    public LianLianRechargeChannelMode(RechargeResultImp rechargeResultImp) {
        super(rechargeResultImp);
    }

    /**
     * @param args payUrl(String),handler(Handler),resultCode(Integer),activity(Activity),Boolean
     * @param <T>
     */
    @Override
    public <T> void startPay(T... args) {
        // Arguments must come in the order pay URL, Handler, Integer, Activity, Boolean. A
        // different type throws ClassCastException, and fewer than five throws
        // ArrayIndexOutOfBoundsException.
        createMobileSecurePayer().pay((String) args[0], (Handler) (args[1]), (Integer) (args[2]), (Activity) (args[3]), (Boolean) args[4]);
    }

    /**
     * This is kept as an overridable factory, so a subclass can supply another payer without
     * changing startPay.
     */
    protected MobileSecurePayer createMobileSecurePayer() {
        return new MobileSecurePayer();
    }

    @Override
    public void result(String result) {
        JSONObject objContent = BaseHelper.string2JSON(result);

        // optString gives an empty string for a missing key, so a result without ret_code falls
        // into the failure branch and its error event carries an empty code.
        String retCode = objContent.optString("ret_code");
        String retMsg = objContent.optString("ret_msg");
        if (RET_CODE_SUCCESS.equals(retCode)) {//返回码：0000
            rechargeResultImp.onPayChannelSuccess(4);
        } else if (RET_CODE_PROCESS.equals(retCode)) {//返回码：2008
            rechargeResultImp.onPayProccess(4, RECHARGE_PROCESS);
        } else {
            //表示支付失败
            sendErrorMessage(retCode, retMsg);
            rechargeResultImp.onPayCancel(4);

        }
    }

    /**
     * 连连支付失败的错误
     *
     * @param retCode
     * @param retMsg
     */
    protected void sendErrorMessage(String retCode, String retMsg) {
        RechargeErrorMessage rechargeErrorMessage = new RechargeErrorMessage(4);
        rechargeErrorMessage.setCode(retCode);
        rechargeErrorMessage.setMsg(retMsg);
        RxBus.getInstance().send(rechargeErrorMessage);
    }
}
