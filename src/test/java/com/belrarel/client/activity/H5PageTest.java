/*
 * Tests H5 pages opened from native screens. The register agreement on the login screen loads the
 * address the server names. A notice on the home tab opens a page whose web client refuses
 * addresses off the white list and turns a scheme link into the native plan screen. Both addresses
 * and the white list come from server replies, so the tests wait on them instead of asserting at
 * once.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.host.AccountSteps;
import com.belrarel.host.AppHost;
import com.belrarel.host.ProductSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 pages open from native screens, load what the server names, and their links open native screens. */
@RunWith(RobolectricTestRunner.class)
public class H5PageTest {

    private AppHost host;
    private AccountSteps steps;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new AccountSteps(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Reads the last URL that Robolectric's WebView shadow recorded, so the test sees what the
     * page was asked to load without any network.
     */
    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.h5Webview)).getLastLoadedUrl();
    }

    @Test
    public void registerAgreementLoadsTheServersAddress() throws Exception {
        LoginOrRegistActivity screen = steps.openLoginOrRegister(steps.mainScreen());
        screen.findViewById(R.id.tv_regist_agreement).performClick();
        Activity page = host.next(screen);
        assertTrue(page instanceof H5Activity);
        assertEquals("注册协议", ((TextView) page.findViewById(R.id.title)).getText().toString());
        String address = host.server.baseUrl() + "h5/agreement?type=1";
        // The expected address is the server's base URL plus "h5/agreement?type=1"; the test waits
        // because the page learns it from a reply.
        host.waitFor(() -> address.equals(loaded(page)));
    }

    @Test
    public void schemeLinkOfANoticeOpensThePlanScreen() throws Exception {
        Activity home = new ProductSteps(host).homeTab();
        // The white list (CT1000/MT1010) arrives with the customer service address.
        host.waitFor(() -> !AppData.CustomerServiceUrl.get().isEmpty());
        ViewGroup notices = home.findViewById(R.id.announcementContainer);
        // The home tab ignores taps until its page is back.
        host.waitFor(() -> notices.getChildCount() > 0 && !((BaseActivity) home).mRefresh);
        notices.getChildAt(0).performClick();
        Activity page = host.next(home);
        assertEquals(host.server.baseUrl() + "h5/notice1", loaded(page));

        WebView web = page.findViewById(R.id.h5Webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A page address off the white list is not loaded.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://elsewhere.example/page"));
        // This scheme link with planId=102 is also handled: it opens DPlanActivity with planId 102
        // as a long extra and finishes the H5 page.
        assertTrue(client.shouldOverrideUrlLoading(web, "iqianjindrc://lczcb/DPDetail?planId=102&sid=D102&period=3"));
        Activity plan = host.next(page);
        assertTrue(plan instanceof DPlanActivity);
        assertTrue(page.isFinishing());
        assertEquals(102L, plan.getIntent().getExtras().getLong("planId"));
    }
}
