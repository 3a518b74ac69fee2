/*
 * Parses a generic single object. fastjson binds the body into the caller's class and exposes it
 * as item, and integralPoint is read from the same body.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.belrarel.client.model.BaseModel;

import org.json.JSONObject;

public class CommModelResponse extends BaseResponse {
    public BaseModel item;
    public String integralPoint;
    public CommModelResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj, Class<?> cls) throws Exception {
        super.onParse(jobj, cls);
        if (jobj.has("body") && !jobj.isNull("body") && cls != null) {
            // The body is read twice: once as text for fastjson and again as an org.json object
            // for integralPoint.
            item =  (BaseModel) com.alibaba.fastjson.JSONObject.parseObject(jobj.getString("body"),cls);
            JSONObject obj = jobj.getJSONObject("body");
            if(obj.has("integralPoint") && !obj.isNull("integralPoint")){
                integralPoint = obj.getString("integralPoint");
            }
        }else{
            // With no body or no class, item is a plain BaseModel, so callers get an empty model
            // instead of null in that case.
            item =  new BaseModel();
        }
    }
}
