/*
 * Binds the body's list array to SearchBank objects with fastjson when msgCode is 1. Other codes
 * leave list null.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.belrarel.client.model.SearchBank;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchBankResponse extends BaseResponse {

    public List<SearchBank> list;

    public SearchBankResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (this.msgCode == 1) {
            // list starts empty, so a zero-length array still gives a non-null list. A non-empty
            // array is turned into text and bound, replacing it. A missing body or list throws.
            list = new ArrayList<SearchBank>();
            JSONObject j = jobj.getJSONObject("body");
            JSONArray js = j.getJSONArray("list");
            if (js.length() != 0) {
                this.list = JSON.parseArray(JSONArrayInstrumentation.toString(js),
                        SearchBank.class);
            }
        }
    }

}
