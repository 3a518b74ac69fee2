/*
 * Uses fastjson to read a reply body into an IyuetouModel, and separately collects the body's
 * insterestList object into a string-to-string map. Neither step checks msgCode; the presence of
 * body and a non-null model decide what is parsed.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.IyuetouModel;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class IYueTouResponse extends BaseResponse {

    public IYueTouResponse(Context context) {
        super(context);
    }
    public IyuetouModel item;
    public HashMap<String,String> insterestList;

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        // The map is replaced by a new empty one on every parse, before body is checked, so a
        // reply without body or without insterestList leaves an empty map rather than null or old
        // entries.
        insterestList = new HashMap<String, String>();
        if (jobj.has("body") && !jobj.isNull("body")) {
            JSONObject job = jobj.getJSONObject("body");
            item = com.alibaba.fastjson.JSONObject.parseObject(!(job instanceof JSONObject) ? job.toString() : JSONObjectInstrumentation.toString(job),
                    IyuetouModel.class);
            if (item != null) {
                if (job.has("insterestList") && !job.isNull("insterestList")) {
                    JSONObject Listobj = job.getJSONObject("insterestList");
                    Iterator<?> list = Listobj.keys();
                    while (list.hasNext()) {
                        // Keys are cast to String; values are read as strings, so numeric
                        // values are converted to their text form.
                        String key = (String) list.next();
                        String value = Listobj.getString(key);
                        insterestList.put(key, value);
                    }
                }

            }
        }
    }

}
