/*
 * Holds one phase's due time, number, status text, and principal and interest amounts, filled from
 * a JSON object by parse. Keys that are absent or JSON null leave their field unchanged, and a
 * null object changes nothing.
 */
package com.belrarel.client.model;

import org.json.JSONObject;

public class SmallPerformance2 {
	public long dueTime;
	public int phase;
	public String statusDesc;
	public double currPhaShrPrincipal;
	public double currPhaShrInsterest;
	public void parse(JSONObject jobj) throws Exception {
		if(null == jobj)
			return;
		if(jobj.has("dueTime") && !jobj.isNull("dueTime"))
			dueTime = jobj.getLong("dueTime");
		if(jobj.has("phase") && !jobj.isNull("phase"))
			phase = jobj.getInt("phase");
		if(jobj.has("statusDesc") && !jobj.isNull("statusDesc"))
			statusDesc = jobj.getString("statusDesc");
		if(jobj.has("currPhaShrPrincipal") && !jobj.isNull("currPhaShrPrincipal"))
			currPhaShrPrincipal = jobj.getDouble("currPhaShrPrincipal");
		if(jobj.has("currPhaShrInsterest") && !jobj.isNull("currPhaShrInsterest"))
			currPhaShrInsterest = jobj.getDouble("currPhaShrInsterest");
	}
}
