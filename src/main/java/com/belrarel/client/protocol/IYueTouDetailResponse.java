/*
 * Parses a detail reply into an IHueTouDetailModel. Fastjson binds the body first, then three
 * keyed sub-objects, insterest, lockEndTime and profit, are rebuilt by hand into Integer-keyed
 * maps and stored on the model through its setters. The work sits in the two-argument onParse; the
 * one-argument override only calls the base class.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.IHueTouDetailModel;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class IYueTouDetailResponse extends BaseResponse {

	public IHueTouDetailModel model;

	public IYueTouDetailResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
	}

	@Override
	protected void onParse(JSONObject jobj, Class<?> cls) throws Exception {
		super.onParse(jobj, cls);
		if (msgCode == 1) {
			if (jobj.has("body") && !jobj.isNull("body")) {
				JSONObject json = jobj.getJSONObject("body");
				model = com.alibaba.fastjson.JSONObject.parseObject(!(json instanceof JSONObject) ? json.toString() : JSONObjectInstrumentation.toString(json),
						IHueTouDetailModel.class);

				// 解析 insterest
				if (model != null) {
					// Each key must be decimal integer text, so "3" maps to 3; Integer.parseInt
					// throws NumberFormatException otherwise. Values become strings by
					// concatenation, so a number 4.5 becomes "4.5".
					if (json.has("insterest")) {
						JSONObject insterest = json.getJSONObject("insterest");
						Iterator<?> listIt = insterest.keys();
						HashMap<Integer, String> listData = new HashMap<Integer, String>();
						while (listIt.hasNext()) {
							String key = String.valueOf(listIt.next());
							String value = insterest.get(key) + "";
							listData.put(Integer.parseInt(key), value);
						}
						model.setInsterest(listData);
					}

					if (json.has("lockEndTime")) {
						JSONObject lockEndTime = json.getJSONObject("lockEndTime");
						Iterator<?> iteratorLock = lockEndTime.keys();
						HashMap<Integer, Long> map = new HashMap<Integer, Long>();
						while (iteratorLock.hasNext()) {
							String key = String.valueOf(iteratorLock.next());
							String value = lockEndTime.get(key) + "";
							// Values here must parse as long: 123456789 works, but a fractional or
							// non-numeric value throws NumberFormatException.
							map.put(Integer.parseInt(key), Long.parseLong(value));
						}
						model.setLockEndTimeMap(map);
					}

					if (json.has("profit")) {
						JSONObject profit = json.getJSONObject("profit");
						Iterator<?> iteraprofit = profit.keys();
						HashMap<Integer, String> mapProfit = new HashMap<Integer, String>();
						while (iteraprofit.hasNext()) {
							String key = String.valueOf(iteraprofit.next());
							String value = profit.get(key) + "";
							mapProfit.put(Integer.parseInt(key), value);
						}
						model.setProfitMap(mapProfit);
					}

				}

			}
		}
	}
}
