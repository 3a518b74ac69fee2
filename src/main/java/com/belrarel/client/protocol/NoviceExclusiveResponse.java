/*
 * Reads a reply body of new-user titles, messages, image and page addresses, plus two lists that
 * fastjson builds from the list and loanList arrays. The body is read whenever it is present,
 * whatever msgCode is. Each key is copied only when present and not JSON null. Afterwards both
 * lists are made non-null, so callers can iterate them without a check.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.DepositModel;
import com.belrarel.client.model.PocketMoney;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NoviceExclusiveResponse extends BaseResponse {
    public int total;
    public String newMsg;
    public String newImgUrl;
    public String newTitle;
    public String newDetailUrl;
    public String currentPoint;
    public String planMsg;
    public String loanMsg;

    public String currentTitle;
    public String currentImgUrl;
    public String currentDetailUrl;

    public List<DepositModel> deposits;
    public List<PocketMoney> loanList;

    public NoviceExclusiveResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);

        // A missing body skips every assignment but still reaches the null checks below.
        if (jobj.has("body") && !jobj.isNull("body")) {
            JSONObject job = jobj.getJSONObject("body");
            if(job.has("total") && !job.isNull("total")){
                total = job.getInt("total");
            }
            if(job.has("newMsg") && !job.isNull("newMsg")){
                newMsg = job.getString("newMsg");
            }
            if(job.has("newImgUrl") && !job.isNull("newImgUrl")){
                newImgUrl = job.getString("newImgUrl");
            }
            if(job.has("planMsg") && !job.isNull("planMsg")){
                planMsg = job.getString("planMsg");
            }
            if(job.has("loanMsg") && !job.isNull("loanMsg")){
                loanMsg = job.getString("loanMsg");
            }
            // The body's list key fills deposits, not a field named list.
            if(job.has("list") && !job.isNull("list")){
                deposits = com.alibaba.fastjson.JSONObject.parseArray(job.getString("list"), DepositModel.class);
            }
            if(job.has("loanList") && !job.isNull("loanList")){
                loanList = com.alibaba.fastjson.JSONObject.parseArray(job.getString("loanList"), PocketMoney.class);
            }
            if(job.has("newTitle") && !job.isNull("newTitle")){
                newTitle = job.getString("newTitle");
            }
            if(job.has("newDetailUrl") && !job.isNull("newDetailUrl")){
                newDetailUrl = job.getString("newDetailUrl");
            }
            if(job.has("currentTitle") && !job.isNull("currentTitle")){
                currentTitle = job.getString("currentTitle");
            }
            if(job.has("currentPoint") && !job.isNull("currentPoint")){
                currentPoint = job.getString("currentPoint");
            }
            if(job.has("currentImgUrl") && !job.isNull("currentImgUrl")){
                currentImgUrl = job.getString("currentImgUrl");
            }
            if(job.has("currentDetailUrl") && !job.isNull("currentDetailUrl")){
                currentDetailUrl = job.getString("currentDetailUrl");
            }
        }
        // These checks run after the body block. So a missing body, or a missing or JSON-null
        // array, yields an empty list. A list from a previous parse is kept rather than cleared.
        if (deposits == null) {
            deposits = new ArrayList<DepositModel>();
        }
        if(loanList == null){
            loanList = new ArrayList<PocketMoney>();
        }
    }
}
