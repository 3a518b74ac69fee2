/*
 * Parses an agreement response from the path supplied by the caller and forwards its content, url
 * and contract_info strings to the callback as page data, or reports msgDesc when msgCode is not
 * 1.
 */
package com.belrarel.client.model.h5TypeMode;

import android.text.TextUtils;

import com.belrarel.client.activity.BaseActivity;
import com.belrarel.client.protocol.AgreementResponse;

import org.json.JSONObject;

/**
 * h5页面  协议
 *
 */
public class H5AgreementMode extends InterfaceH5TypeMode {

	public H5AgreementMode(BaseActivity h5CodeReviewActivity, String url) {
		super(h5CodeReviewActivity, url);
	}


	@Override
	protected void onHttpSuccess(JSONObject json) {
		AgreementResponse response = new AgreementResponse(context);
		response.parse(json);
		// Each non-empty field triggers its own loadDataWithBaseURL call, in the order content,
		// url, contract_info; if all three are empty, nothing is loaded and no error is reported.
		if (response.msgCode == 1) {
			if (!TextUtils.isEmpty(response.content)) {
				callBackIml.loadDataWithBaseURL(response.content);
			}
			if (!TextUtils.isEmpty(response.url)) {
				callBackIml.loadDataWithBaseURL(response.url);
			}
			if (!TextUtils.isEmpty(response.contract_info)) {
				callBackIml.loadDataWithBaseURL(response.contract_info);
			}
		} else {
			callBackIml.loadError(response.msgDesc);
		}
	}

}
