package com.pay.lianlian.util;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the LianLian payment SDK, which can't be had here. It pays nothing: the handler
 * gets, as message what, a JSON string whose ret_code is a failure (not "0000").
 */
public class MobileSecurePayer {
    private static final String RET_CODE_FAIL = "9999";
    private static final String RET_MSG_FAIL = "支付服务不可用";

    public MobileSecurePayer() {
    }

    public void pay(String payInfo, Handler callback, int what, Activity activity, boolean isPreAuth) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", RET_CODE_FAIL);
            result.put("ret_msg", RET_MSG_FAIL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.sendMessage(callback.obtainMessage(what, result.toString()));
    }
}
