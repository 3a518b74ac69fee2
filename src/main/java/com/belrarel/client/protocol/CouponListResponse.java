/*
 * Parses the coupon page when msgCode is 1: scalar share and red-bag fields, the coupon list and
 * the deposit plan list. The body is parsed again from its string form into a fresh JSONObject.
 * Both lists are bound by fastjson from their array text.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.CouponModel;
import com.belrarel.client.model.DepositItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponListResponse extends BaseResponse {
	public CouponListResponse(Context context) {
		super(context);
	}
	public List<CouponModel> lists;
    public List<DepositItem> planList;
    public String ruleUrl;
    public String redBagMsg;
    public String redBagUrl;
    public String shareContent;
    public String shareIcon;
    public double redBagAmount;
    public String imgUrl;
    public int isShowBuy;
	@Override
	protected void onParse(JSONObject jobj) throws Exception {
		super.onParse(jobj);
		// Only the presence of body is checked here, not whether its value is JSON null.
		if(jobj.has("body") && msgCode == 1){
			JSONObject bodyOJ = JSONObjectInstrumentation.init(jobj.getString("body"));
			// Each scalar below is copied only if its key is present, so absent keys leave 0, 0.0
			// or null.
			if(bodyOJ.has("ruleUrl")){
                this.ruleUrl = bodyOJ.getString("ruleUrl");
            }
			if(bodyOJ.has("redBagMsg")){
				this.redBagMsg = bodyOJ.getString("redBagMsg");
			}
			if(bodyOJ.has("redBagUrl")){
				this.redBagUrl = bodyOJ.getString("redBagUrl");
			}
            if(bodyOJ.has("shareIcon")){
                this.shareIcon = bodyOJ.getString("shareIcon");
            }
            if(bodyOJ.has("shareContent")){
                this.shareContent = bodyOJ.getString("shareContent");
            }
            if(bodyOJ.has("redBagAmount")){
                this.redBagAmount = bodyOJ.getDouble("redBagAmount");
            }
            if(bodyOJ.has("imgUrl")){
                this.imgUrl = bodyOJ.getString("imgUrl");
            }
            if(bodyOJ.has("isShowBuy")){
                this.isShowBuy = bodyOJ.getInt("isShowBuy");
            }
			
			// lists starts as an empty ArrayList and is replaced only when the list array has at
			// least one element, so it is non-null once this branch completes.
			this.lists = new ArrayList<CouponModel>();
			if(bodyOJ.has("list")){
				// The list value is fetched as text and parsed into a JSONArray so its length can
				// be tested before fastjson binds it into CouponModel objects.
				JSONArray array =  JSONArrayInstrumentation.init(bodyOJ.getString("list"));
				if(array.length() != 0){
					 this.lists = com.alibaba.fastjson.JSONObject.parseArray(array instanceof JSONArray ? JSONArrayInstrumentation.toString(array) : array.toString(), CouponModel.class);
				}
			}
            // planList follows the same rule: it defaults to empty and is filled with DepositItem
            // entries only when the array is non-empty.
            this.planList = new ArrayList<DepositItem>();
            if(bodyOJ.has("planList")){
                JSONArray array =  JSONArrayInstrumentation.init(bodyOJ.getString("planList"));
                if(array.length() != 0){
                    this.planList = com.alibaba.fastjson.JSONObject.parseArray(array instanceof JSONArray ? JSONArrayInstrumentation.toString(array) : array.toString(), DepositItem.class);
                }
            }
		}
	}
}
