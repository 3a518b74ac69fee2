/*
 * Parses the recharge page's balance and red-bag data. When msgCode is 1 it reads redBagTotal,
 * availableMoney and the redBagDetail string list. It then binds the whole body to a RechargeModel
 * with fastjson and flattens redBagInfo into a string-to-string map. Every read is guarded except
 * the body itself, which getJSONObject requires to exist.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.model.RechargeModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RechargeResponse extends BaseResponse {
    public double redBagTotal;//红包总额度

    public RechargeModel item;

    public Map<String, String> redMap;//详细类型及编码

    public double availableMoney;//可用余额

    public List<String> redBagDetail;//拥有的红包详情

    public RechargeResponse(Context context) {
        super(context);
    }

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        if (this.msgCode == 1) {
            JSONObject j = jobj.getJSONObject("body");
            if (j.has("redBagTotal") && !j.isNull("redBagTotal")) {
                this.redBagTotal = j.getDouble("redBagTotal");
            }
            if (j.has("availableMoney") && !j.isNull("availableMoney")) {
                this.availableMoney = j.getDouble("availableMoney");
            }
            if (j.has("redBagDetail") && !j.isNull("redBagDetail")) {
                // fastjson parses the string form of the redBagDetail value as a JSON array of
                // strings.
                this.redBagDetail = com.alibaba.fastjson.JSONObject.parseArray(j.getString("redBagDetail"), String.class);
            }
            // This binds the entire body, not a sub-object, so RechargeModel takes whichever body
            // keys match its properties.
            item = com.alibaba.fastjson.JSONObject.parseObject(JSONObjectInstrumentation.toString(j), RechargeModel.class);
            // A null redBagInfo gives an empty redMap. redMap stays null when the key is absent.
            if (j.has("redBagInfo")) {
                redMap = new HashMap<>();

                JSONObject insterest = j.isNull("redBagInfo") ? new JSONObject() : j.getJSONObject("redBagInfo");
                Iterator<String> listIt = insterest.keys();
                while (listIt.hasNext()) {
                    String key = String.valueOf(listIt.next());
                    // String concatenation turns numbers, booleans and nested objects into their
                    // text form, so 10 becomes "10". A JSON null value becomes "null".
                    String value = "" + insterest.get(key);
                    redMap.put(key, value);
                }
            }
        }

    }

}
