/*
 * Builds interaction data from a reply body. The body itself becomes a user object through the
 * class passed in, and its interactionList, inviteMoney, inviteStatus, member and operateInfo
 * entries fill the other fields. No msgCode test is made; the presence of body alone decides
 * whether anything is parsed.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.InterActionModel;
import com.belrarel.client.model.OperateInfo;
import com.belrarel.client.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InterActionResponse extends BaseResponse {

	public UserInfo item;
	public List<InterActionModel> interactionList;
	public List<OperateInfo> operateInfoList;
	public double inviteMoney;
	public int inviteStatus;

	public MemberLevel level;

	public InterActionResponse(Context context) {
		super(context);
	}

	@Override
	protected void onParse(JSONObject jobj, Class<?> cls) throws Exception {
		super.onParse(jobj, cls);

		if (jobj.has("body") && !jobj.isNull("body")) {
			// The body is bound to cls and cast to UserInfo, so cls must be UserInfo or a subtype
			// or a ClassCastException results; a null cls gives an empty UserInfo.
			if (cls != null)
				item = (UserInfo) com.alibaba.fastjson.JSONObject.parseObject(jobj.getString("body"),
						cls);
			else
				item = new UserInfo();
			JSONObject job = jobj.getJSONObject("body");

			if (job.has("interactionList")
					&& !job.isNull("interactionList")) {
				interactionList = com.alibaba.fastjson.JSONObject
						.parseArray(job.getString("interactionList"),
								InterActionModel.class);
			} else {
				interactionList = new ArrayList<InterActionModel>();
			}

			if (job.has("inviteMoney")
					&& !job.isNull("inviteMoney")) {
				inviteMoney = job.getDouble("inviteMoney");
			}

			if (job.has("inviteStatus")
					&& !job.isNull("inviteStatus")) {
				inviteStatus = job.getInt("inviteStatus");
			}
			
			if (job.has("member")
					&& !job.isNull("member")) {
				level = new MemberLevel();
				JSONObject levelJson = job.getJSONObject("member");
				// member must carry level, levelImg and levelUrl; if one is missing, getInt or
				// getString throws JSONException after level has already been given a new object.
				level.level = levelJson.getInt("level");
				level.levelImg = levelJson.getString("levelImg");
				level.levelUrl = levelJson.getString("levelUrl");
			}
			
			if (job.has("operateInfo")
					&& !job.isNull("operateInfo")) {
				operateInfoList = com.alibaba.fastjson.JSONObject
						.parseArray(job.getString("operateInfo"),
								OperateInfo.class);
			} else {
				operateInfoList = new ArrayList<OperateInfo>();
			}
			
		}

	}
}
