/*
 * Drives the red-packet screen as a logged-in user. rewards() logs in, waits for the assets tab's
 * dots and for its loading to end, then taps the red-packet tile and returns the screen that tap
 * started. Both tests read the first embedded page through page() and poll its header with
 * waitForText until the expected total appears. One test spends a packet by posting a deposit
 * purchase straight through HttpClientUtils, then checks the list and the server balance. The
 * other steps the calculator from 1000 to 5000 and checks the intent it builds for the join
 * screen.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.host.AppHost;
import com.belrarel.host.RewardSteps;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Red packets and interest coupons, reached from the assets tab. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    /**
     * A simulated app and server, built fresh in setUp and stopped in tearDown so no state carries
     * between tests.
     */
    private AppHost host;
    private RewardSteps steps;
    /**
     * Set only by rewards(); tests read the tab's dots from it after the red-packet page has been
     * shown.
     */
    private Activity assets;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new RewardSteps(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Logs in, opens the assets tab and taps its red-packet tile: the red-packet page's header once loaded. */
    private Activity rewards() throws Exception {
        assets = steps.tab(steps.loggedIn("demo", "demo1234"), R.id.tabIcon3);
        // The unread red packets and coupons light their dots.
        host.waitFor(() -> assets.findViewById(R.id.tabCircleRedBagIcon).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, assets.findViewById(R.id.tabCircleCouponIcon).getVisibility());
        // Taps wait for the assets to load.
        host.waitFor(() -> !((SwipeRefreshLayout) assets.findViewById(R.id.plan_refresh_layout)).isRefreshing());
        assets.findViewById(R.id.assets_redbag_layout_left).performClick();
        // host.next gives the screen the tap started, and the 600 pass moves time on before
        // callers read its pages.
        Activity reward = host.next(assets);
        host.pass(600);
        return reward;
    }

    /**
     * The container holds one page per position; both tests use position 0, the page whose header
     * carries the red-packet total.
     */
    private static View page(Activity reward, int position) {
        return RewardSteps.page((ViewGroup) reward.findViewById(R.id.myReward_container), position);
    }

    /**
     * Polls until the text matches exactly, so a header still showing an older total keeps the
     * wait going instead of failing.
     */
    private void waitForText(View root, int id, String text) throws Exception {
        host.waitFor(() -> text.equals(((TextView) root.findViewById(id)).getText().toString()));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Buys a deposit plan as its join screen does (C4000/M4015 submit, M4005 confirm) in the app's session. */
    private void buyDeposit(Activity screen, long planId, String sid, int shares) throws Exception {
        // Submit and confirm are posted in that order with the same body, and each reply must
        // carry code 1 before the next request is sent, so a refused submit fails before any
        // confirm.
        for (String path : new String[] {"C4000/M4015", "C4000/M4005"}) {
            ReqParam param = new ReqParam(screen);
            param.put("planId", planId);
            param.put("sid", sid);
            param.put("share", shares);
            param.put("gainsProcess", 1);
            // A one-slot array lets the anonymous handler hand its response out; waitFor polls
            // until onSuccess has filled it.
            JSONObject[] reply = new JSONObject[1];
            HttpClientUtils.post(path, param, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    reply[0] = response;
                }
            });
            host.waitFor(() -> reply[0] != null);
            assertEquals(1, reply[0].getInt("code"));
        }
    }

    @Test
    public void redPacketUsedInBuyLeavesUnusedList() throws Exception {
        Activity reward = rewards();
        View packets = page(reward, 0);
        waitForText(packets, R.id.headerTv, "累计可用红包总金额：70.00元");
        // Showing the page clears the red-packet dot, while the coupon dot was seen lit
        // beforehand.
        assertEquals(View.GONE, assets.findViewById(R.id.tabCircleRedBagIcon).getVisibility());

        // 5000 in the 3-month plan takes the 50 yuan packet.
        buyDeposit(reward, 102, "D102", 5);
        assertEquals(5050, host.server.balanceOf("demo"), 0.001);

        // Back to the red-packet page through the coupon page.
        reward.findViewById(R.id.myReward_tab_juan).performClick();
        reward.findViewById(R.id.myReward_tab_redBag).performClick();
        // Moving time on lets the page that is shown again reload before its header is polled.
        host.pass(600);
        // The total drops by the spent packet: 70.00 less 50 leaves 20.00.
        waitForText(packets, R.id.headerTv, "累计可用红包总金额：20.00元");
        ListView list = packets.findViewById(R.id.listView);
        // Rows 1 and 2 are read: the unused 20 packet, then the spent 50 one, whose time text ends
        // with the used marker.
        View first = list.getAdapter().getView(1, null, list);
        View second = list.getAdapter().getView(2, null, list);
        assertEquals("20元", text(first, R.id.amount));
        assertEquals("50元", text(second, R.id.amount));
        assertTrue(text(second, R.id.time).endsWith(" 已使用"));

        // Leaving the screen destroys its embedded pages with it.
        Activity packetsPage = (Activity) list.getContext();
        reward.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reward.isFinishing());
        // The outer screen's destruction is driven here, and the next check relies on the embedded
        // page being destroyed along with it.
        host.destroy(reward);
        assertTrue(packetsPage.isDestroyed());
    }

    @Test
    public void calculatorShowsRedPacketForAmount() throws Exception {
        Activity reward = rewards();
        View packets = page(reward, 0);
        waitForText(packets, R.id.headerTv, "累计可用红包总金额：70.00元");
        packets.findViewById(R.id.reward_calcutor).performClick();
        // The calculator is started from the page's own activity, so host.next is given that
        // context rather than reward.
        Activity calculator = host.next((Activity) packets.findViewById(R.id.listView).getContext());

        // The selected card holds the amount and the packet that amount earns; it opens at 1000
        // with the 20 packet.
        View card = ((AdapterView<?>) calculator.findViewById(R.id.fancyCoverFlow)).getSelectedView();
        assertEquals("1000", text(card, R.id.invert_money));
        waitForText(card, R.id.redPocketNumTv, "20");
        // Four increase taps move the amount from 1000 to 5000, which is 1000 per tap, and the
        // shown packet becomes 50.
        for (int i = 0; i < 4; i++) {
            card.findViewById(R.id.money_increase).performClick();
            // Each step's progress dialog holds the next tap until its C4000/M4019 reply is in.
            Dialog progress = ShadowDialog.getLatestDialog();
            host.waitFor(() -> !progress.isShowing());
        }
        assertEquals("5000", text(card, R.id.invert_money));
        waitForText(card, R.id.redPocketNumTv, "50");

        calculator.findViewById(R.id.submit).performClick();
        // Submit's intent is read from the shadow rather than followed, to check it targets
        // JoinDepositActivity with 5000 and plan 101.
        Intent join = shadowOf(calculator).getNextStartedActivity();
        assertEquals(JoinDepositActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(5000, join.getIntExtra("investMoney", 0));
        assertEquals(101, join.getLongExtra("planId", 0));
    }
}
