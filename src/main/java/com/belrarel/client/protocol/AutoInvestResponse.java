/*
 * Binds the body to the class the caller passes to parse(JSONObject, Class) and casts the result
 * to AutoInvestmentDetailMode.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.AutoInvestmentDetailMode;

import org.json.JSONObject;

public class AutoInvestResponse extends BaseResponse {


	public AutoInvestmentDetailMode autoInvestmentDetailMode;
	
	public AutoInvestResponse(Context context) {
		super(context);
	}
	
	@Override
	protected void onParse(JSONObject jobj, Class<?> cls) throws Exception {
		// super logs the class name and runs the base onParse, which sets msgCode and status; the
		// body is then read whatever msgCode is.
		super.onParse(jobj, cls);
		if (jobj.has("body") && !jobj.isNull("body")) {
			
			JSONObject job =  jobj.getJSONObject("body");

			// A cls whose instances are not AutoInvestmentDetailMode makes the cast throw, and
			// parse returns false.
			autoInvestmentDetailMode = (AutoInvestmentDetailMode) com.alibaba.fastjson.JSONObject.parseObject(!(job instanceof JSONObject) ? job
					.toString() : JSONObjectInstrumentation.toString((JSONObject) job),
					cls);
			
		}
	}

}
