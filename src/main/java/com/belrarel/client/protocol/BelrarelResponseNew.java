/*
 * Parses a reply body into banner, announcement, column and safety lists built by fastjson, plus
 * strings for the safety section, invite link and new-user red packet. onParse and parseLoc both
 * go through parseData. The only difference is that onParse runs the base parse first and then
 * calls parseData only when msgCode is 1. Each key is copied only when present and not JSON null,
 * so unset strings keep their earlier values.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.BelrarelColumnModel;
import com.belrarel.client.model.BelrarelPublicModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BelrarelResponseNew extends BaseResponse {

	public List<BelrarelPublicModel> bannerList;
	
	public List<BelrarelPublicModel> ggList;
	
	public List<BelrarelColumnModel> columnList;
	
	public String columnTitle;
	
	public String safelyExplain;//新三板保障说明
	public String safelyTitle;//新三板保障标题
	public String safelyUrl;//新三板保障Url
	public String inviteUrl;
	public List<BelrarelPublicModel> safety;//安全保障集合
	public String safetyBackImg;//安全保障背景图片
	
	public String newUserRedbagAmount;	//新用户注册红包金额
	public String condition;			//红包领取条件
	public String redBagImgUrl;//红包图片
	
    public BelrarelResponseNew(Context context) {
        super(context);
    }

    /**
     * When msgCode is not 1, parseData is skipped entirely, so the lists are not reset and keep
     * whatever a previous parse put there.
     */
    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (this.msgCode == 1) {
        	parseData(jobj);
        }
        
    }
    
    /**
     * Skips both the base parse and the msgCode check, so any JSON object with a body in this
     * shape can be loaded.
     */
    public void parseLoc(JSONObject jobj) throws Exception{
    	parseData(jobj);
    }
    
    /**
     * Declares only JSONException, but the fastjson calls can still fail with their own unchecked
     * exceptions on malformed array text.
     */
    private void parseData(JSONObject jobj) throws JSONException{
    	this.bannerList = new ArrayList<BelrarelPublicModel>();
        this.ggList = new ArrayList<BelrarelPublicModel>();
        this.columnList = new ArrayList<BelrarelColumnModel>();
        // All four lists are reset before the body check, so a missing body yields four empty
        // lists rather than nulls.
        this.safety = new ArrayList<BelrarelPublicModel>();
        if (jobj.has("body") && !jobj.isNull("body")) {
        	JSONObject o = jobj.getJSONObject("body");
        	
        	if(o.has("bannerList") && !o.isNull("bannerList")){
        		bannerList = com.alibaba.fastjson.JSONObject.parseArray(o.getString("bannerList"), BelrarelPublicModel.class);
        	}
        	if(o.has("ggList") && !o.isNull("ggList")){
        		ggList = com.alibaba.fastjson.JSONObject.parseArray(o.getString("ggList"), BelrarelPublicModel.class);
        	}
        	if(o.has("columnTitle") && !o.isNull("columnTitle")){
        		columnTitle = o.getString("columnTitle");
        	}
        	if(o.has("columnList") && !o.isNull("columnList")){
        		columnList = com.alibaba.fastjson.JSONObject.parseArray(o.getString("columnList"), BelrarelColumnModel.class);
        	}
        	if(o.has("safelyExplain") && !o.isNull("safelyExplain")){
        		safelyExplain = o.getString("safelyExplain");
        	}
        	if(o.has("safelyUrl") && !o.isNull("safelyUrl")){
        		safelyUrl = o.getString("safelyUrl");
        	}
        	if(o.has("safelyTitle") && !o.isNull("safelyTitle")){
        		safelyTitle = o.getString("safelyTitle");
        	}
        	if(o.has("inviteUrl") && !o.isNull("inviteUrl")){
        		inviteUrl = o.getString("inviteUrl");
        	}
        	if(o.has("safetyBackImg") && !o.isNull("safetyBackImg")){
        		safetyBackImg = o.getString("safetyBackImg");
        	}
        	// safety is read after the scalar keys, so a failure here leaves the strings above
        	// already set from this reply.
        	if(o.has("safety") && !o.isNull("safety")){
        		safety = com.alibaba.fastjson.JSONObject.parseArray(o.getString("safety"), BelrarelPublicModel.class);
        	}
        	if(o.has("newUserRedbagAmount") && !o.isNull("newUserRedbagAmount")){
        		newUserRedbagAmount = o.getString("newUserRedbagAmount");
        	}
        	if(o.has("condition") && !o.isNull("condition")){
        		condition = o.getString("condition");
        	}
        	if(o.has("redBagImgUrl") && !o.isNull("redBagImgUrl")){
        		redBagImgUrl = o.getString("redBagImgUrl");
        	}
        }
    }
    
}
