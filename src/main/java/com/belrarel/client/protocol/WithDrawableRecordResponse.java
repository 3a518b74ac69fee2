/*
 * Parses withdrawal records. When the reply has a body and msgCode is 1, the body is re-parsed
 * from its string form, each list element is bound to WithRecordBean, and total is read when
 * present.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.WithRecordBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @className：WithDrawableRecordResponse
 * @description：类描述：获取提现记录响应
 */
public class WithDrawableRecordResponse extends BaseResponse {

	public WithDrawableRecordResponse(Context context) {
		super(context);
	}

	/**
	 * Keeps this initial value when the reply has no body, msgCode is not 1, or the body has no
	 * total key.
	 */
	public int total = 21;

	public List<WithRecordBean> lists;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (jobj.has("body") && msgCode ==1) {
			// lists is made empty first, so a body without a list key still yields a non-null
			// empty list.
			lists = new ArrayList<WithRecordBean>();
			// getString returns the body as text and init parses it again. Text that is not a JSON
			// object throws JSONException.
			JSONObject bodyOJ = JSONObjectInstrumentation.init(jobj.getString("body"));
			
			if (bodyOJ.has("list")) {
				JSONArray array = JSONArrayInstrumentation.init(bodyOJ.getString("list"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					WithRecordBean bean = com.alibaba.fastjson.JSONObject.parseObject(JSONObjectInstrumentation.toString(jsonObject), WithRecordBean.class);
					lists.add(bean);
				}
			}
			
			if(bodyOJ.has("total")){
				total  = bodyOJ.getInt("total");
			}

		}
	}
}
