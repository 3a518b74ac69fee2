/*
 * Copies the invite url and the share title, content and icon strings from the reply body when
 * msgCode is 1, skipping keys that are absent or JSON null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class InviteInfoResponse extends BaseResponse {

	public InviteInfoResponse(Context context) {
		super(context);
	}

	public String inviteUrl;
	public String shareTitle;
	public String shareContent;
	public String shareIcon;

	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		if (msgCode == 1) {
			// Body is read without a presence check, so a msgCode of 1 with no body throws
			// JSONException.
			JSONObject j = jobj.getJSONObject("body");
			if (j.has("inviteUrl") && !j.isNull("inviteUrl"))
				inviteUrl = j.getString("inviteUrl");
			if (j.has("shareTitle") && !j.isNull("shareTitle"))
				shareTitle = j.getString("shareTitle");
			if (j.has("shareContent") && !j.isNull("shareContent"))
				shareContent = j.getString("shareContent");
			if (j.has("shareIcon") && !j.isNull("shareIcon"))
				shareIcon = j.getString("shareIcon");
		}
	}
}
