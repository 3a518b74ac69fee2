/*
 * When msgCode is 1, reads a sort position code and three page addresses from the body, copying
 * each only when it is present and not JSON null. In that case the body must exist, or
 * getJSONObject throws.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import org.json.JSONObject;

public class LiCaiSortResponse extends BaseResponse {
	
	public int position ;//理财强项   客户端理财专项排序  1，代表新手标排前面 2，代表投资标排前面 3，县收手标，后投资标
	
	public String detailUrl;//新手标收益累计收益的页面地址
	public String demandDetailUrl;//随意存收益计算器的页面地址
	public String regularDetailUrl;//定期投资收益计算器的页面地址
	
	public LiCaiSortResponse(Context context) {
		super(context);
	}

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if(msgCode == 1){
        	JSONObject job = jobj.getJSONObject("body");
        	// Per the field comment, 1, 2 and 3 are the valid codes. An absent key leaves position
        	// at its current value, which on a new instance is 0 and matches none of them.
        	if(job.has("position") && !job.isNull("position")){
        		position = job.getInt("position");
        	}
        	if(job.has("detailUrl") && !job.isNull("detailUrl")){
        		detailUrl = job.getString("detailUrl");
        	}
        	if(job.has("demandDetailUrl") && !job.isNull("demandDetailUrl")){
        		demandDetailUrl = job.getString("demandDetailUrl");
        	}
        	if(job.has("regularDetailUrl") && !job.isNull("regularDetailUrl")){
        		regularDetailUrl = job.getString("regularDetailUrl");
        	}
        }
    }
	
	
}
