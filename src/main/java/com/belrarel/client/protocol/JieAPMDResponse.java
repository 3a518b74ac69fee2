/*
 * Turns each object in the body's list array into a map of string keys to string values. It also
 * copies an optional insurance flag. The body is read whenever it is present, whatever msgCode is.
 */
package com.belrarel.client.protocol;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JieAPMDResponse extends BaseResponse {
	
	public int insurance;
	
    public JieAPMDResponse(Context context) {
        super(context);
    }

    public List<HashMap<String, String>> lists;

    @Override
    protected void onParse(JSONObject jobj) throws Exception {
        super.onParse(jobj);
        // lists is created only inside this branch, so a reply without a body leaves it null on a
        // new instance.
        if (jobj.has("body") && !jobj.isNull("body")) {
        	lists = new ArrayList<HashMap<String,String>>();
        	JSONObject j = jobj.getJSONObject("body");
        	
        	if(j.has("insurance") && !j.isNull("insurance")){
        		this.insurance = j.getInt("insurance");
        	}
        	
        	// The list key is required once a body exists. Without it, getJSONArray throws after
        	// lists has already been set to an empty list.
        	JSONArray jsonArray = j.getJSONArray("list");
    		if(jsonArray.length() != 0)
    		for(int j1= 0 ;j1<jsonArray.length();j1++){
    			JSONObject jsonj =jsonArray.getJSONObject(j1);
    			Iterator<String> listit = jsonj.keys();
    			HashMap<String, String>listData = new HashMap<String, String>();

    			while (listit.hasNext())
    			{
    				String key = String.valueOf(listit.next());
    				// Every value is turned into text by string concatenation. For example,
    				// {"k":30,"f":true} becomes {"k":"30","f":"true"}, and nested objects become
    				// their JSON text. A HashMap keeps no key order.
    				String value = ""+jsonj.get(key);
    				listData.put(key, value);
    			}
    			lists.add(listData);
    		}
        	
        }
    }
    
}
