/*
 * Reads the "questionUrl" field from the C4000/M4013 response and has the callback load it as a
 * web page, or shows msgDesc when msgCode is not 1.
 */
package com.belrarel.client.model.h5TypeMode;

import com.belrarel.client.activity.BaseActivity;
import com.belrarel.client.protocol.CommStringResponse;

import org.json.JSONObject;

/**
 * 问答页面
 *
 */
public class H5Question extends InterfaceH5TypeMode {

    public H5Question(BaseActivity reviewActivity) {
        super(reviewActivity, "C4000/M4013");
    }

    @Override
    protected void onHttpSuccess(JSONObject json) {
        CommStringResponse resp = new CommStringResponse(context);
        resp.parse(json, "questionUrl");
        if (resp.msgCode == 1) {
            // Unlike H5Protocal, there is no emptiness check, so whatever desc holds is passed
            // straight to the web view.
            callBackIml.loadWebViewUrl(resp.desc);
        } else {
            callBackIml.loadError(resp.msgDesc);
        }
    }

}
