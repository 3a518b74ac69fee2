/*
 * Fetches a page URL from C8000/M8001 by reading the "url" field and tells the callback to load it
 * in the web view.
 */
package com.belrarel.client.model.h5TypeMode;

import android.text.TextUtils;

import com.belrarel.client.activity.BaseActivity;
import com.belrarel.client.protocol.CommStringResponse;

import org.json.JSONObject;

/**
 * H5 协议
 *
 */
public class H5Protocal extends InterfaceH5TypeMode {

	public H5Protocal(BaseActivity activity) {
		super(activity, "C8000/M8001");
	}

	@Override
	protected void onHttpSuccess(JSONObject json) {
		CommStringResponse base = new CommStringResponse(context);
		base.parse(json, "url");
		if (base.msgCode == 1) {
			// An empty URL with a success code falls back to the fixed default address rather than
			// reporting an error.
			if (!TextUtils.isEmpty(base.desc)) {
				callBackIml.loadWebViewUrl(base.desc);
			}else{//当URL为空时显示默认首页
				callBackIml.loadWebViewUrl("http://www.lender.example");
			}
		} else {
			callBackIml.loadError(base.msgDesc);
		}
	}

}
