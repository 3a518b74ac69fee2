/*
 * Parses a paged share list. With a body and a target class, it reads total, binds the list
 * elements to cls, and binds shareMsg to a ShareModel. list is then made non-null in every
 * completed case.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.BaseModel;
import com.belrarel.client.model.ShareModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 分享列表返回
 */
public class ShareListModelResponse extends BaseResponse {

    public int total;

    public List<BaseModel> list;// *分页数据

    public BaseModel shareMsg;//分享内容
    public ShareListModelResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj, Class<?> cls) throws Exception {
        super.onParse(jobj, cls);
        // cls is required as well as body. A null cls skips total and shareMsg too, not only the
        // list.
        if (jobj.has("body") && !jobj.isNull("body") && cls != null) {
            JSONObject job = jobj.getJSONObject("body");
            if (job.has("total") && !job.isNull("total")) {
                this.total = job.getInt("total");
            }
            if (job.has("list") && !job.isNull("list")) {
                this.list = (ArrayList) com.alibaba.fastjson.JSONObject.parseArray(job.getString("list"), cls);
            }
            if (job.has("shareMsg") && !job.isNull("shareMsg")) {
                // shareMsg is always bound as ShareModel, whatever cls is.
                shareMsg = com.alibaba.fastjson.JSONObject.parseObject(job.getString("shareMsg"), ShareModel.class);
            }
        }
        if (list == null) {
            list = new ArrayList<BaseModel>();
        }
    }
}
