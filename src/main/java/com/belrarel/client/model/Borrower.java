/*
 * Turns the userInfoList array of a JSON object into a list of string maps, one map per array
 * element, with every value converted to its string form.
 */
package com.belrarel.client.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Borrower extends BaseModel {
	public List<HashMap<String, String>> infoLists;
	//借款人信息
	public void parse(JSONObject jobj) throws Exception {
		if(jobj == null)return;
		// Replaced on every call that gets a non-null object; it must exist before parseJobj adds
		// to it.
		infoLists=new ArrayList<HashMap<String, String>>();
		if (jobj.has("userInfoList") && !jobj.isNull("userInfoList")) {
			JSONArray array = jobj.getJSONArray("userInfoList");
			parseJobj(array);
		}
	}

	private void parseJobj(JSONArray array) throws Exception{
		if (array != null) {
			if (array.length() != 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					Iterator<String> listIt = jsonObject.keys();
					HashMap<String, String> listData = new HashMap<String, String>();
					while (listIt.hasNext()) {
						String key = String.valueOf(listIt.next());
						// Concatenation turns any value into a string, so 30 becomes "30" and a
						// nested object becomes its JSON text.
						String value = "" + jsonObject.get(key);
						listData.put(key, value);
					}
					infoLists.add(listData);
				}
			}
		}
	}
}
