/*
 * Parses a paged list response. After the base parse it reads total, list and loanMsg from the
 * body, and binds each list element to the class the caller passes in. list is non-null once
 * parsing completes.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PocketMoneyListResponse extends BaseResponse {
    public int total;

    public List<BaseModel> list;// *分页数据

    public String loanMsg;

    public PocketMoneyListResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj, Class<?> cls) throws Exception {
        super.onParse(jobj, cls);
        if (jobj.has("body") && !jobj.isNull("body") && cls != null) {
            JSONObject job = jobj.getJSONObject("body");
            if (job.has("total") && !job.isNull("total")) {
                this.total = job.getInt("total");
            }
            if (job.has("list") && !job.isNull("list")) {
                // fastjson binds each element of the list string to cls. The raw cast puts those
                // cls-typed elements into the List<BaseModel> field.
                this.list = (ArrayList) com.alibaba.fastjson.JSONObject.parseArray(job.getString("list"), cls);
            }
            if (job.has("loanMsg") && !job.isNull("loanMsg")) {
                this.loanMsg = job.getString("loanMsg");
            }
        }
        // This runs even when body or cls is absent, so callers can iterate list without a null
        // check.
        if (list == null) {
            list = new ArrayList<BaseModel>();
        }
    }
}
