/*
 * Holds one reply's body as a set of strings and one int, plus three lists that fastjson builds
 * from the bannerList, ggList and columnList arrays. onParse fills it from a reply after the base
 * parse has run and only when msgCode is 1. parseLoc fills the same fields from any JSON object
 * that has a body, whatever its msgCode. Both paths first reset the three lists, then copy each
 * key only when it is present and not JSON null. Scalar fields therefore keep their earlier values
 * when a key is missing.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.BelrarelColumnModel;
import com.belrarel.client.model.BelrarelPublicModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BelrarelResponse extends BaseResponse {

	public String userTotal;//爱钱进累计投资人数
	public String lastProfit;//上期项目收益率
	public int newInvestor;//新手标投资人数
	public String redBagAmount;//最高抽奖红包
	
	public String columnTitle;
	
	public String topTitle;	// 顶部轮播标标题类型
	public String topUrl;	// 顶部轮播标跳转链接
	
	public String safelyExplain;//爱钱进保障说明
	public String safelyTitle;//爱钱进安全验证标题
	public String safelyUrl;//爱钱进安全验证Url
	
	public String imgUrl;
	
	public String topImg;// 顶部轮播标当逾期的时候显示的大图
	
	public String topPage;// 顶部轮播标的H5地址
	
	public String inviteUrl;
	
	public List<BelrarelPublicModel> bannerList;
	
	public List<BelrarelPublicModel> ggList;
	
	public List<BelrarelColumnModel> columnList;
	
    public BelrarelResponse(Context context) {
        super(context);
    }

    /**
     * msgCode is tested only after super.onParse has run, so whatever the base parse leaves in it
     * decides whether the body is read. A missing or JSON-null body is skipped without error.
     */
    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        // The lists are replaced before the msgCode test, so a reply with any other code still
        // leaves them empty, not null and not holding the previous reply's items.
        this.bannerList = new ArrayList<BelrarelPublicModel>();
        this.ggList = new ArrayList<BelrarelPublicModel>();
        this.columnList = new ArrayList<BelrarelColumnModel>();
        if (this.msgCode == 1 && jobj.has("body") && !jobj.isNull("body")) {
        	JSONObject o = jobj.getJSONObject("body");
        	if(o.has("userTotal") && !o.isNull("userTotal")){
        		userTotal = o.getString("userTotal");
        	}
        	if(o.has("topTitle") && !o.isNull("topTitle")){
        		topTitle = o.getString("topTitle");
        	}
        	if(o.has("topUrl") && !o.isNull("topUrl")){
        		topUrl = o.getString("topUrl");
        	}
        	if(o.has("imgUrl") && !o.isNull("imgUrl")){
        		imgUrl = o.getString("imgUrl");
        	}
        	if(o.has("lastProfit") && !o.isNull("lastProfit")){
        		lastProfit = o.getString("lastProfit");
        	}
        	if(o.has("redBagAmount") && !o.isNull("redBagAmount")){
        		redBagAmount = o.getString("redBagAmount");
        	}
        	// getInt also accepts a numeric string such as "12". Any other text throws
        	// JSONException, which stops the parse and leaves every field read after this one
        	// untouched.
        	if(o.has("newInvestor") && !o.isNull("newInvestor")){
        		newInvestor = o.getInt("newInvestor");
        	}
        	// For an array value, getString returns its JSON text, which fastjson parses into
        	// model objects that replace the empty default list.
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
        	if(o.has("topImg") && !o.isNull("topImg")){
        		topImg = o.getString("topImg");
        	}
        	if(o.has("topPage") && !o.isNull("topPage")){
        		topPage = o.getString("topPage");
        	}
        	if(o.has("inviteUrl") && !o.isNull("inviteUrl")){
        		inviteUrl = o.getString("inviteUrl");
        	}
        }
    }
    
    /**
     * Reads the same seventeen body keys as onParse, in a different order, without calling the
     * base parse or checking msgCode. Order does not matter, since each key is handled on its own.
     * The three lists are still reset first, so a JSON object with no body leaves them empty.
     */
    public void parseLoc(JSONObject jobj) throws Exception{
    	this.bannerList = new ArrayList<BelrarelPublicModel>();
        this.ggList = new ArrayList<BelrarelPublicModel>();
        this.columnList = new ArrayList<BelrarelColumnModel>();
        if (jobj.has("body") && !jobj.isNull("body")) {
        	JSONObject o = jobj.getJSONObject("body");
        	if(o.has("userTotal") && !o.isNull("userTotal")){
        		userTotal = o.getString("userTotal");
        	}
        	if(o.has("topTitle") && !o.isNull("topTitle")){
        		topTitle = o.getString("topTitle");
        	}
        	if(o.has("topUrl") && !o.isNull("topUrl")){
        		topUrl = o.getString("topUrl");
        	}
        	if(o.has("lastProfit") && !o.isNull("lastProfit")){
        		lastProfit = o.getString("lastProfit");
        	}
        	if(o.has("redBagAmount") && !o.isNull("redBagAmount")){
        		redBagAmount = o.getString("redBagAmount");
        	}
        	if(o.has("newInvestor") && !o.isNull("newInvestor")){
        		newInvestor = o.getInt("newInvestor");
        	}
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
        	if(o.has("safelyTitle") && !o.isNull("safelyTitle")){
        		safelyTitle = o.getString("safelyTitle");
            }
        	if(o.has("safelyUrl") && !o.isNull("safelyUrl")){
        		safelyUrl = o.getString("safelyUrl");
        	}
        	if(o.has("imgUrl") && !o.isNull("imgUrl")){
        		imgUrl = o.getString("imgUrl");
        	}
        	if(o.has("topImg") && !o.isNull("topImg")){
        		topImg = o.getString("topImg");
        	}
        	if(o.has("topPage") && !o.isNull("topPage")){
        		topPage = o.getString("topPage");
        	} 
        	if(o.has("inviteUrl") && !o.isNull("inviteUrl")){
        		inviteUrl = o.getString("inviteUrl");
        	}
        }
    }
    
}
