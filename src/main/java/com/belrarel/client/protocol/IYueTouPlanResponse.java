/*
 * Uses fastjson to bind the reply's body to an IYueTouPlanMode. When the body has an explainList,
 * a chartInfo object is then copied into a string map and attached to one entry of the model's
 * explain list. The target entry is taken from the parsed model and the map from the raw JSON
 * array, so the two loops walk separate copies of the same data.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.IYueTouPlanMode;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class IYueTouPlanResponse extends BaseResponse {

    public IYueTouPlanMode model;

    public IYueTouPlanResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj, Class<?> cls) throws Exception {
        super.onParse(jobj, cls);
        if (msgCode == 1) {
            if (jobj.has("body") && !jobj.isNull("body")) {
                JSONObject json = jobj.getJSONObject("body");
                model = com.alibaba.fastjson.JSONObject.parseObject(!(json instanceof JSONObject) ? json.toString() : JSONObjectInstrumentation.toString(json),
                        IYueTouPlanMode.class);

                // 解析chart数据
                if (json.has("explainList")) {
                    IYueTouPlanMode.ExplainListLjwGsonEntity entity = null;
                    // The loop keeps overwriting entity, so it ends holding the last explain entry
                    // whose type is 4, or null if there is none.
                    int explaintSize = model.getExplainList() .size();
                    for (int i = 0; i < explaintSize; i++){
                        if (((IYueTouPlanMode.ExplainListLjwGsonEntity) model.getExplainList().get(i)).getType() == 4){
                            entity = (IYueTouPlanMode.ExplainListLjwGsonEntity) model.getExplainList().get(i);
                        }
                    }

                    JSONArray jsonAray = json.getJSONArray("explainList");
                    // Each element with a chartInfo object builds a fresh map and sets it on that
                    // same entity, so with two such elements the second map replaces the first;
                    // nothing is set when entity is null.
                    for (int i = 0; i < jsonAray.length(); i++) {
                        JSONObject chartInfoOjson = jsonAray.getJSONObject(i);
                        if (chartInfoOjson.has("chartInfo")) {
                            JSONObject insterest = chartInfoOjson.getJSONObject("chartInfo");
                            Iterator<?> listIt = insterest.keys();
                            HashMap<String, String> listData = new HashMap<String, String>();
                            while (listIt.hasNext()) {
                                String key = String.valueOf(listIt.next());
                                String value = insterest.get(key) + "";
                                listData.put(key, value);
                            }
                            if (entity != null){
                                entity.setChartInfoMap(listData);
                            }
                        }
                    }

                }
            }
        }
    }
}
