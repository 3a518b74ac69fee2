/*
 * Uses the fixed CT5000/MT5011 path and parses an agreement response, handing its non-empty
 * content and url to the callback as page data, or msgDesc as an error when msgCode is not 1.
 */
package com.belrarel.client.model.h5TypeMode;

import android.text.TextUtils;

import com.belrarel.client.activity.H5BaseActivity;
import com.belrarel.client.protocol.AgreementResponse;

import org.json.JSONObject;

/**
 * h5IhuobaoAGREE  协议
 *
 */
public class H5IHUOBAOAGREE extends InterfaceH5TypeMode {

    public H5IHUOBAOAGREE(H5BaseActivity h5BaseActivity) {
        super(h5BaseActivity, "CT5000/MT5011");
    }


    @Override
    protected void onHttpSuccess(JSONObject json) {
        AgreementResponse resp = new AgreementResponse(context);
        resp.parse(json);
        // Both fields are checked separately, so a response carrying both produces two loads,
        // content first; one with neither produces no callback at all.
        if (resp.msgCode == 1) {
            if (!TextUtils.isEmpty(resp.content)) {
                callBackIml.loadDataWithBaseURL(resp.content);
            }
            if (!TextUtils.isEmpty(resp.url)) {
                callBackIml.loadDataWithBaseURL(resp.url);
            }
        } else {
            callBackIml.loadError(resp.msgDesc);
        }
    }

}
