/*
 * Parses the plan detail, the total and the list of exit items from the body, without testing the
 * response code. Each item gets the stored Context and parses itself.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.AssetsLoveInvestDetail;
import com.belrarel.client.model.AssetsLoveInvestDetailItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的资产爱心投计划退出列表
 */
public class AssetsLoveInvestDetailResponse extends BaseResponse {

	public AssetsLoveInvestDetail planDetail;
	public int total;
	/**
	 * Created once with the object and only appended to, so parsing the same instance twice puts
	 * the second batch after the first.
	 */
	public List<AssetsLoveInvestDetailItem> list = new ArrayList<AssetsLoveInvestDetailItem>();

	private Context context;

	public AssetsLoveInvestDetailResponse(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (jobj != null) {
			planDetail = new AssetsLoveInvestDetail();

			jobj = jobj.getJSONObject("body");

			// detail, total and list are read with no has checks, so a missing one throws and
			// parse returns false; items appended before the throw stay.
			JSONObject job = jobj.getJSONObject("detail");
			planDetail.parse(job);
			total = jobj.getInt("total");
			JSONArray jArray = jobj.getJSONArray("list");
			if (jArray.length() != 0) {
				for (int i = 0; i < jArray.length(); i++) {
					AssetsLoveInvestDetailItem item = new AssetsLoveInvestDetailItem(
							context);
					item.parse(jArray.getJSONObject(i));
					list.add(item);
				}
			}
		}
	}
}
