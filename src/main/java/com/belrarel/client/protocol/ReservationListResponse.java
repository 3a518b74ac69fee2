/*
 * Parses the reservation list into AssetsOrder objects when msgCode is 1. On other codes list
 * stays null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.belrarel.client.model.AssetsOrder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预约标的列表
 * 
 */
public class ReservationListResponse extends BaseResponse {

    public List<AssetsOrder> list;

    public ReservationListResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (this.msgCode == 1) {
            // list is set to an empty list first, so an empty array still gives a non-null list. A
            // non-empty array replaces it with the list fastjson binds.
            list = new ArrayList<AssetsOrder>();
            JSONObject j = jobj.getJSONObject("body");
            // body and list are both required here, and getJSONArray throws if list is missing.
            JSONArray jArray = j.getJSONArray("list");
            if (jArray.length() != 0) {
                list = com.alibaba.fastjson.JSONObject.parseArray(JSONArrayInstrumentation.toString(jArray),
                        AssetsOrder.class);
            }
        }
    }
}
