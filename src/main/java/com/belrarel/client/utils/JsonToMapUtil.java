package com.belrarel.client.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Flattens a JSON object of labels into an ordered map of strings.
 */
public class JsonToMapUtil {

    /**
     * Keys keep the reply's order; every value is taken as its text.
     */
    public static Map<String, String> toMap(JSONObject json) throws JSONException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.getString(key));
        }
        return map;
    }
}
