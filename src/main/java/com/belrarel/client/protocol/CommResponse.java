/*
 * Holds a fee value in commKey, plus estimateTime and point, all read from the response body after
 * the base parse.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class CommResponse extends BaseResponse {
	public String commKey;
    public String estimateTime;
    public String point;
	public CommResponse(Context context) {
		super(context);
	}
	/**
	 * commKey can be set before parsing. A fee key in the body overwrites it, while an absent or
	 * null fee keeps the value set here.
	 */
	public void setCommKey(String key){
		this.commKey = key;
	}
	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
        if (!jobj.isNull("body") && jobj.has("body")) {
        	JSONObject job = jobj.getJSONObject("body");
        	if(!job.isNull("fee") && job.has("fee")){
        		commKey = job.getString("fee");
        	}
            if(!job.isNull("estimateTime") && job.has("estimateTime")){
                estimateTime = job.getString("estimateTime");
            }
            if(!job.isNull("point") && job.has("point")){
                point = job.getString("point");
            }
        }
	}
}
