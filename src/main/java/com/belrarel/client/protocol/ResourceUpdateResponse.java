/*
 * Reads resource update data on msgCode 1. It takes version and url when present, and keeps the
 * body's list array as raw JSON text in jsonArray rather than binding it to objects.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.belrarel.client.model.BankResouce;
import com.gartario.libs.xutil.XLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceUpdateResponse extends BaseResponse {

    public List<BankResouce> list;
    public int version;
    public String url;    //跳转地址，显示固定地址h5
    public String jsonArray;

    public ResourceUpdateResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (this.msgCode == 1) {
            JSONObject j = jobj.getJSONObject("body");
            if (j.has("version") && !j.isNull("version")) {
                this.version = j.getInt("version");
            }
            if (j.has("url") && !j.isNull("url")) {
                this.url = j.getString("url");
            }

            if (j.has("list") && !j.isNull("list")) {
                JSONArray js = j.getJSONArray("list");
                if (js.length() != 0) {
                    // The array is logged under the JSON tag before it is stored. An empty array
                    // is neither logged nor stored, so jsonArray stays null.
                    XLog.iTag("JSON", JSONArrayInstrumentation.toString(js));
                    this.jsonArray = JSONArrayInstrumentation.toString(js);
                }
            }
        }
    }

}
