/*
 * Parses a generic paged list. The caller passes the element class, fastjson binds the body's list
 * array into instances of that class, and total is copied alongside.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommListModelResponse extends BaseResponse {

    public int total;
    public List<BaseModel> list;
    public CommListModelResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj, Class<?> cls) throws Exception {
        super.onParse(jobj, cls);
        // A null cls skips the body, since fastjson needs a target type.
        if (jobj.has("body") && !jobj.isNull("body") && cls != null) {
            JSONObject job = jobj.getJSONObject("body");
            if (job.has("total") && !job.isNull("total")) {
                total =  job.getInt("total");
            }
            if (job.has("list") && !job.isNull("list")) {
                // Entries become instances of cls, so the list holds BaseModel entries only when
                // cls extends BaseModel.
                list = (ArrayList<BaseModel>) com.alibaba.fastjson.JSONObject.parseArray(job.getString("list"), cls);
            }
        }
        // Whether the body, the class or the list key was missing, list ends as an empty
        // ArrayList, so callers can iterate it without a null check.
        if(list == null){
            list = new ArrayList<BaseModel>();
        }
    }
}
