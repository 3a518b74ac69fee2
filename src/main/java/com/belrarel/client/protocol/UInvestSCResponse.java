package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.belrarel.client.model.AssetsUsc;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The user's bought loans (C3000/M3034): body.list bound to AssetsUsc, plus loanToBuyFlag, which
 * shows the buy button when 1.
 */
public class UInvestSCResponse extends BaseResponse {

	public UInvestSCResponse(Context context) {
		super(context);
	}

	// 1 可以购买散标，其他不显示购买按钮
	public int loanToBuyFlag;
	public int total;
	public List<AssetsUsc> list;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			// On msgCode 1 the list is never null, only empty when the body has no list.
			list = new ArrayList<AssetsUsc>();
			JSONObject j = jobj.getJSONObject("body");
			if (j.has("loanToBuyFlag") && !j.isNull("loanToBuyFlag")) {
				loanToBuyFlag = j.getInt("loanToBuyFlag");
			}
			if (j.has("total") && !j.isNull("total")) {
				total = j.getInt("total");
			}
			if (j.has("list") && !j.isNull("list")) {
				list = JSON.parseArray(j.getString("list"), AssetsUsc.class);
			}
		}
	}
}
