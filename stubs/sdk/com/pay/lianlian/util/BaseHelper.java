package com.pay.lianlian.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the LianLian payment SDK's helper, which can't be had here: parses a result string.
 */
public class BaseHelper {

    private BaseHelper() {
    }

    /** The JSON object in str, or an empty object when str is not one. */
    public static JSONObject string2JSON(String str) {
        if (str == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
