package com.blueware.agent.android.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the OneAPM/Blueware agent's JSONArray wrapper, which can't be had here: does
 * exactly what it wraps, without measuring.
 */
public class JSONArrayInstrumentation {

    private JSONArrayInstrumentation() {
    }

    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }

    public static String toString(JSONArray json) {
        return json.toString();
    }
}
