/*
 * Uses fastjson to turn the "list" array inside a reply's "body" into IHuoBaoAutoRecord objects,
 * only when msgCode is 1 and body is present and not null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.belrarel.client.model.IHuoBaoAutoRecord;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IHuoBaoAutoRecordResponse extends BaseResponse {

	public List<IHuoBaoAutoRecord> list;

	public IHuoBaoAutoRecordResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1 && jobj.has("body") && !jobj.isNull("body")) {
			JSONObject obj = jobj.getJSONObject("body");
			JSONArray js = obj.getJSONArray("list");
			// An empty array leaves list unassigned, so callers may see null rather than an empty
			// list.
			if (js.length() != 0) {
				list = JSON.parseArray(!(js instanceof JSONArray) ? js.toString() : JSONArrayInstrumentation.toString(js),
						IHuoBaoAutoRecord.class);
			}
		}
	}

}
