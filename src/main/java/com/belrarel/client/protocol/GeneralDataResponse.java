/*
 * Parses general app data when msgCode is 1. The whole body is bound into GeneralDataModel and
 * tabShowH5 into a list of TabH5Action. pageIds is passed on to AppStatisticsHelper rather than
 * kept here.
 */
package com.belrarel.client.protocol;

import com.belrarel.client.model.GeneralDataModel;
import com.belrarel.client.model.TabH5Action;
import com.belrarel.client.utils.AppStatisticsHelper;

import java.util.List;

import org.json.JSONObject;

public class GeneralDataResponse extends BaseResponse {
    public GeneralDataModel item;
    public List<TabH5Action> list;

    @Override
    protected void onParse(JSONObject jsonObject) throws Exception {
        super.onParse(jsonObject);
        if (msgCode == 1) {
            // The body is read as text for fastjson and again below as an org.json object for the
            // optional keys.
            item = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("body"), GeneralDataModel.class);
            JSONObject jobj = jsonObject.getJSONObject("body");
            if (jobj.has("tabShowH5") && !jobj.isNull("tabShowH5")) {
            	list = com.alibaba.fastjson.JSONObject.parseArray(jobj.getString("tabShowH5"), TabH5Action.class);
            }
            if (jobj.has("pageIds") && !jobj.isNull("pageIds")) {
                // This local list shadows the field of the same name, so the page ids go only to
                // AppStatisticsHelper.setPageIds and the field keeps the tab actions.
                List<String> list = com.alibaba.fastjson.JSONObject.parseArray(jobj.getString("pageIds"), String.class);
                AppStatisticsHelper.setPageIds(list);
            }
        }
    }

}
