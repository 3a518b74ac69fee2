/*
 * Checks BaseResponse parsing: code and msg fill msgCode and msgDesc, and a token in the reply is
 * stored in AppData. A missing code leaves 0, and a non-numeric code makes parse return false. A
 * listener on message 100001, registered through ThreadUtil, counts the logouts a lost session
 * triggers, and it is removed after each test.
 */
package com.belrarel.client.protocol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belrarel.client.AppData;
import com.gartario.libs.xutil.ThreadUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The reply envelope that every screen's response class reads first. */
@RunWith(RobolectricTestRunner.class)
public class BaseResponseTest {

    /**
     * Records each message's what; the callback returns false so the message is not marked as
     * handled.
     */
    private final List<Integer> logouts = new ArrayList<>();
    private final Handler.Callback listener = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            logouts.add(msg.what);
            return false;
        }
    };

    @After
    public void tearDown() {
        ThreadUtil.removeMessageListener(100001, listener);
    }

    @Test
    public void readsCodeMessageAndStoresToken() throws Exception {
        BaseResponse resp = new BaseResponse();
        resp.parse("{\"code\":\"1\",\"msg\":\"ok\",\"token\":\"t-42\",\"body\":{}}");
        assertEquals(1, resp.msgCode);
        assertEquals("ok", resp.msgDesc);
        assertEquals("t-42", AppData.token.get());

        BaseResponse noCode = new BaseResponse();
        // The JSONObject overload is parsed the same way; with no code, msgCode keeps its default
        // of 0.
        noCode.parse(new JSONObject("{\"msg\":\"x\"}"));
        assertEquals(0, noCode.msgCode);
        assertFalse(new BaseResponse().parse("{\"code\":\"one\"}"));
    }

    @Test
    public void lostSessionLogsOutOnce() throws Exception {
        ThreadUtil.addMessageListener(100001, listener);
        AppData.setLoginStatus(1);
        // A -100 code with status 901 logs the user out and posts one message to the listener.
        new BaseResponse().parse("{\"code\":-100,\"status\":901}");
        // Idling the main looper delivers posted messages before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, AppData.getLoginStatus());
        assertEquals(1, logouts.size());

        // The second lost-session reply, with status 903, adds no further message, so the count
        // stays at 1.
        new BaseResponse().parse("{\"code\":-100,\"status\":903}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logouts.size());
    }
}
