/*
 * Builds a PmLoanInfo from the reply body whenever one is present, without checking msgCode. It
 * copies the nickname and flattens the identifyInfo object into a string map. Each object in the
 * userInfoList array becomes its own string map, and each value is turned into text. Keys that are
 * missing or JSON null leave the matching model field unset.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.PmLoanInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PmLoanInfoResponse extends BaseResponse {
	public PmLoanInfo item;

	public PmLoanInfoResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		// A missing body leaves item at its previous value, which is null on a new instance.
		// Otherwise a new PmLoanInfo replaces any earlier one.
		if (jobj.has("body") && !jobj.isNull("body")) {
			item = new PmLoanInfo();
			JSONObject jsonObject = jobj.getJSONObject("body");
			if (jsonObject.has("nickName") && !jsonObject.isNull("nickName")) {
				item.setNickName(jsonObject.getString("nickName"));
			}
			if (jsonObject.has("identifyInfo") && !jsonObject.isNull("identifyInfo")) {
				HashMap<String, String> listData = new HashMap<String, String>();
				JSONObject obj = jsonObject.getJSONObject("identifyInfo");
				Iterator<String> listIt = obj.keys();
				while (listIt.hasNext()) {
					String key = String.valueOf(listIt.next());
					// Concatenation turns any value into text. For example, {"k":30} becomes
					// {"k":"30"}, and a nested object becomes its JSON text.
					String value = "" + obj.get(key);
					listData.put(key, value);
				}
				item.setIdentifyInfo(listData);
			}
			if (jsonObject.has("userInfoList") && !jsonObject.isNull("userInfoList")) {
				ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
				JSONArray jsonArray = jsonObject.getJSONArray("userInfoList");
				// Each array element must be an object, or getJSONObject throws and the list is
				// never set on item.
				for (int i = 0; i < jsonArray.length(); i++) {
					HashMap<String, String> listData = new HashMap<String, String>();
					JSONObject obj = jsonArray.getJSONObject(i);
					Iterator<String> listIt = obj.keys();
					while (listIt.hasNext()) {
						String key = String.valueOf(listIt.next());
						String value = "" + obj.get(key);
						listData.put(key, value);
					}
					list.add(listData);
				}
				item.setUserInfoList(list);
			}
		}
	}
}
