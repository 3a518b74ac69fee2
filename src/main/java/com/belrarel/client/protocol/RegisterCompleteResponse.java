/*
 * Builds the user record returned when registration completes. When body is present, fastjson
 * binds it to UserInfo, and activityUrl and pageType are also read from it. Otherwise item is an
 * empty UserInfo, so item is non-null after a completed parse. msgCode is not consulted.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.UserInfo;

import org.json.JSONObject;

public class RegisterCompleteResponse extends BaseResponse {
    public UserInfo item;

    public String activityUrl;//激活活动url

    public int pageType;//界面跳转类型（0 返回到首页，1 关闭当前，2 进入开户页面）

    public RegisterCompleteResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (jobj.has("body") && !jobj.isNull("body")){
        item = com.alibaba.fastjson.JSONObject.parseObject(jobj.getString("body"), UserInfo.class);
        JSONObject obj = jobj.getJSONObject("body");
            if (obj.has("activityUrl") && !obj.isNull("activityUrl")) {
                this.activityUrl = obj.getString("activityUrl");
            }
            if (obj.has("pageType") && !obj.isNull("pageType")) {
                this.pageType = obj.getInt("pageType");
            }
        }else {
            item = new UserInfo();
        }
    }
}
