/*
 * Posts a request's text to a fixed ranking endpoint and returns the response as a JSON array, or
 * null when parsing fails.
 */
package com.growingio.android.sdk.a;

import android.util.Log;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.growingio.android.sdk.b.o;

import org.json.JSONArray;
import org.json.JSONException;

public class h {
    public h() {
    }

    public JSONArray a(o request) {
        // The body is request.toString() encoded with the default charset; the response bytes are
        // taken from the returned pair's second field.
        byte[] ret = (byte[]) a.a().a("https://www.growingio.com/mobile/xrank", "POST", request.toString().getBytes()).second;
        if(ret.length >= 0) {
            try {
                return JSONArrayInstrumentation.init(new String(ret));
            } catch (JSONException e) {
                // A JSONException is logged and falls through to the null return.
                Log.d("GIO.XPathRankAPI", "parse rank data error");
            }
        }

        return null;
    }
}
