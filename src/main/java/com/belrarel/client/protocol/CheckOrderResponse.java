/*
 * Reads order-check results from the body into four public fields, but only when msgCode equals 1
 * as it stands after the base parse.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class CheckOrderResponse extends BaseResponse {
	
	public CheckOrderResponse(Context context) {
		super(context);
	}
	
	public int status;
	public String desc;
    public String money;
    public String accountBalance;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
        if (msgCode == 1) {
        	// With msgCode 1 a missing body makes getJSONObject throw. Each key below is copied
        	// only when it is present and not null, so a skipped key leaves its default of 0 or
        	// null.
        	JSONObject j = jobj.getJSONObject("body");
        	if(j.has("status")&&!j.isNull("status")){
        		this.status = j.getInt("status");
        	}
        	if(j.has("desc")&&!j.isNull("desc")){
        		this.desc = j.getString("desc");
        	}
        	if(j.has("money")&&!j.isNull("money")){
        		this.money = j.getString("money");
        	}
        	if(j.has("accountBalance")&&!j.isNull("accountBalance")){
        		this.accountBalance = j.getString("accountBalance");
        	}
        }
	}

}
