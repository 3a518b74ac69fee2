/*
 * Tests the invite screen reached from the "more" tab. One test registers a friend with the user's
 * invite code and checks the record and reward. The other checks that the share sheet records a
 * channel on the server. The friend's registration is posted straight to the host's server over
 * HTTP, outside the app: first an SMS-code request, then the register call with the password
 * RSA-encrypted under the server's public key. Each test uses a new AppHost, stopped afterwards.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrarel.client.R;
import com.belrarel.host.AppHost;
import com.belrarel.host.RewardSteps;
import com.belrarel.host.SettingsSteps;
import com.belrarel.stub.server.RewardController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.Scanner;

import javax.crypto.Cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends and share, reached from the "more" tab. */
@RunWith(RobolectricTestRunner.class)
public class InviteShareTest {

    private AppHost host;
    private RewardSteps steps;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new RewardSteps(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A friend registers on another phone with this invite code (C2000/M2002, M2003). */
    private void friendRegisters(String mobile, String inviteCode) throws Exception {
        // M2002 has to come first, so the server holds an SMS code for this mobile; M2003 then
        // sends that code as "code".
        post("C2000/M2002", "{\"mobile\":\"" + mobile + "\"}");
        // The password is encrypted with RSA and PKCS#1 padding under the server's X.509 public
        // key and then Base64-encoded; the register reply must carry code 1.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(host.server.publicKeyBase64()))));
        JSONObject p = new JSONObject();
        p.put("username", mobile);
        p.put("mobile", mobile);
        p.put("passwd", Base64.getEncoder().encodeToString(rsa.doFinal("friend123".getBytes(StandardCharsets.UTF_8))));
        p.put("code", host.server.lastSmsCode(mobile));
        p.put("inviteCode", inviteCode);
        assertEquals(1, post("C2000/M2003", p.toJSONString()).getIntValue("code"));
    }

    private JSONObject post(String path, String body) throws Exception {
        // Sends the body as JSON and parses the whole reply. The "\\A" delimiter makes Scanner
        // return the stream as one token, and for an HTTP error status getInputStream throws an
        // IOException, which ends the test.
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** Opens the invite screen from the "more" tab once its records have loaded. */
    private Activity invite(MainActivityGroup group) throws Exception {
        // The tab reloads when shown (100029) and ignores taps until its reply is in.
        Activity more = new SettingsSteps(host).moreTab(group);
        more.findViewById(R.id.accountInvestLayout).performClick();
        Activity invite = host.next(more);
        // The count text starts with "成功邀请" only once the records reply has come in.
        host.waitFor(() -> ((TextView) invite.findViewById(R.id.person_count)).getText().toString().startsWith("成功邀请"));
        return invite;
    }

    private static String toast() {
        // The app's toast uses a custom view, so the text is read from its TextViewInfo.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }

    @Test
    public void inviteeRegisteredWithCodeShowsInRecords() throws Exception {
        MainActivityGroup group = steps.loggedIn("demo", "demo1234");
        friendRegisters("13900000001", host.server.inviteCodeOf("demo"));
        Activity invite = invite(group);
        // One friend gives a count of 1 and 20.00 in rewards. The friend's mobile shows its first
        // 3 and last 4 digits with the middle masked.
        assertEquals("成功邀请：1人", ((TextView) invite.findViewById(R.id.person_count)).getText().toString());
        assertEquals("20.00", ((TextView) invite.findViewById(R.id.red_total)).getText().toString());
        ExpandableListView list = invite.findViewById(R.id.listView);
        View row = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        assertEquals("139****0001", ((TextView) row.findViewById(R.id.nickName)).getText().toString());
        assertEquals("20.00元", ((TextView) row.findViewById(R.id.rewarded)).getText().toString());
    }

    /**
     * The share sheet records the channel it shares to (C8000/M8011). The WeChat stand-in answers
     * "not installed", so a WeChat share stops at the app's prompt before anything is sent; QQ's
     * stand-in is reached and the share recorded.
     */
    @Test
    public void shareSheetRecordsTheChannel() throws Exception {
        Activity invite = invite(steps.loggedIn("demo", "demo1234"));
        // Until the invite share has loaded, a tap only asks for it again.
        host.waitFor(() -> {
            invite.findViewById(R.id.invite).performClick();
            return shadowOf(invite).peekNextStartedActivity() != null;
        });
        Activity sheet = host.next(invite);
        // The sheet is started with an intent whose flags equal 1011.
        assertEquals(1011, sheet.getIntent().getFlags());
        sheet.findViewById(R.id.weixin).performClick();
        assertEquals("请先安装微信", toast());
        assertTrue(sheet.isFinishing());

        // The first sheet has finished, so a new tap opens a second one.
        invite.findViewById(R.id.invite).performClick();
        sheet = host.next(invite);
        sheet.findViewById(R.id.share_qq).performClick();
        // Waits for exactly one M8011 request, then idles so the toast that follows the reply is
        // shown. The server then holds 1375 as the only channel recorded for "demo".
        host.waitFor(() -> host.server.requestCount("C8000/M8011") == 1);
        host.idle();
        assertEquals("发送失败", toast());
        assertEquals(Collections.singletonList(1375), RewardController.shareChannels(host.server, "demo"));
    }
}
