/*
 * Fills two public fields, createTimeLong and todayProfit, from a JSON object through parse.
 */
package com.belrarel.client.model;

import org.json.JSONException;
import org.json.JSONObject;

public class YesterdayIncome{
    public long createTimeLong;
    public double todayProfit;
	public void parse(JSONObject jsonObject) throws JSONException{
        if(jsonObject != null){
            // A missing or JSON-null key leaves the field unchanged, which is 0 on a fresh object.
            // A null object leaves both fields unchanged.
            if(jsonObject.has("createTimeLong") && !jsonObject.isNull("createTimeLong")){
                createTimeLong = jsonObject.getLong("createTimeLong");
            }
            if(jsonObject.has("todayProfit") && !jsonObject.isNull("todayProfit")){
                todayProfit = jsonObject.getDouble("todayProfit");
            }
        }
    }
}
