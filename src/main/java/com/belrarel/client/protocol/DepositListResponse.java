/*
 * Parses a deposit list page. The caller passes the element class for list, and the body also
 * supplies total, several plan and current-product texts, explanation texts and links, and a
 * safety object. Every key is optional and is copied only when present and not JSON null. Of all
 * the fields, only list gets a default afterwards.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.BaseModel;
import com.belrarel.client.model.BelrarelPublicModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DepositListResponse extends BaseResponse {
	
	public DepositListResponse(Context context) {
		super(context);
	}
	public int total;
	public List<BaseModel> list;
    public String planIcon;
    public String planMsg;
    public String currentTitle;
    public String currentPoint;
    public String currentImgUrl;
    public String currentDetailUrl;
    public String firstExplain;
    public String planExplain;
    public String safelyExplain;
    public BelrarelPublicModel safety;
    public String explainUrl;
    public String planExplainUrl;
	@Override
	protected void onParse(JSONObject jobj, Class<?> cls) throws Exception {
		super.onParse(jobj, cls);
		// Without a class the body is ignored entirely, so total and every text field keep their
		// defaults even when a body is present.
		if (jobj.has("body") && !jobj.isNull("body") && cls != null) {
            JSONObject job = jobj.getJSONObject("body");
           if (job.has("total") && !job.isNull("total")) {
               total =  job.getInt("total");
           }
           if (job.has("list") && !job.isNull("list")) {
               // Entries become instances of cls, and the cast to ArrayList relies on the list
               // type that fastjson returns.
               list = (ArrayList<BaseModel>) com.alibaba.fastjson.JSONObject.parseArray(job.getString("list"), cls);
           }
           // The text fields below depend neither on one another nor on list, so their order does
           // not matter.
           if (job.has("planIcon") && !job.isNull("planIcon")) {
               planIcon = job.getString("planIcon");
           }
           if (job.has("planMsg") && !job.isNull("planMsg")) {
               planMsg = job.getString("planMsg");
           }
           if (job.has("currentTitle") && !job.isNull("currentTitle")) {
               currentTitle = job.getString("currentTitle");
           }
           if (job.has("currentPoint") && !job.isNull("currentPoint")) {
               currentPoint = job.getString("currentPoint");
           }
           if (job.has("currentImgUrl") && !job.isNull("currentImgUrl")) {
               currentImgUrl = job.getString("currentImgUrl");
           }
           if (job.has("currentDetailUrl") && !job.isNull("currentDetailUrl")) {
               currentDetailUrl = job.getString("currentDetailUrl");
           }
           if (job.has("firstExplain") && !job.isNull("firstExplain")) {
               firstExplain = job.getString("firstExplain");
           }
           if (job.has("safelyExplain") && !job.isNull("safelyExplain")) {
               safelyExplain = job.getString("safelyExplain");
           }
           if (job.has("explainUrl") && !job.isNull("explainUrl")) {
               explainUrl = job.getString("explainUrl");
           }
           if (job.has("safety") && !job.isNull("safety")) {
               // safety is bound from its string form into BelrarelPublicModel.
               safety = com.alibaba.fastjson.JSONObject.parseObject(job.getString("safety"), BelrarelPublicModel.class);
           }
           if (job.has("planExplain") && !job.isNull("planExplain")) {
               planExplain = job.getString("planExplain");
           }
           if (job.has("planExplainUrl") && !job.isNull("planExplainUrl")) {
               planExplainUrl = job.getString("planExplainUrl");
           }
       }
	   // As in the generic list response, list becomes an empty ArrayList when the body, the class
	   // or the list key was missing, so it is non-null after parsing.
	   if(list == null){
	       list = new ArrayList<BaseModel>();
	   }
	}
}
