/*
 * Sets a token and user id in AppData, builds a ReqParam with one key of its own, and round-trips
 * it through fastjson to check that the body carries token, userId, termType android and planId.
 */
package com.belrarel.client.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrarel.client.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Every request body tells the server who calls: the session token a reply handed out, and the user. */
@RunWith(RobolectricTestRunner.class)
public class ReqParamTest {

    @Test
    public void bodyCarriesSessionAndCallerBesideItsOwnKeys() {
        AppData.token.set("t-7");
        AppData.setUserId(42);
        ReqParam param = new ReqParam(RuntimeEnvironment.getApplication());
        param.put("planId", 5);
        // Serialising and parsing back reads the body as JSON text, the form in which it is
        // posted.
        JSONObject body = JSON.parseObject(JSON.toJSONString(param));
        assertEquals("t-7", body.getString("token"));
        assertEquals(42, body.getLongValue("userId"));
        assertEquals("android", body.getString("termType"));
        assertEquals(5, body.getIntValue("planId"));
    }
}
