/*
 * Seeds the server with a 3-month monthly plan already paid through month 2, then logs in and uses
 * the assets tab to pay month 3 and exit the plan. Setup calls HoldingsController directly, so
 * only the last payment and the exit go through the screens. Each step checks both the screen text
 * and the server, through its balance and HoldingsController.monthlyPlansOf. The steps must run in
 * this order, since exiting is offered only once all three months are paid.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.view.JoinConfirmDialog;
import com.belrarel.host.AppHost;
import com.belrarel.host.HoldingsSteps;
import com.belrarel.stub.server.HoldingsController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's monthly plans on the assets tab: pay the next period, exit a fully paid plan. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyPlanHoldingsTest {

    private AppHost host;
    private HoldingsSteps steps;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new HoldingsSteps(host);
        // Done in setUp so the cached version name already matches the current one when logIn
        // starts the app.
        AppData.cancheVersionName.set(AppData.versionName.get());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The seeded user bought a 3-month plan of 1000 a month and paid its second month. */
    private long planBoughtAndSecondMonthPaid() {
        // The first buy is plan 301 with 3 periods of 1000 each and autoInvest 0. The buyRecordId
        // in the response identifies this plan from then on.
        Map<String, Object> buy = new HashMap<>();
        buy.put("id", 301);
        buy.put("period", 3);
        buy.put("amount", 1000);
        buy.put("autoInvest", 0);
        long plan = HoldingsController.buy(host.server, "demo", "C4000/M4016", "C4000/M4012", buy).getLongValue("buyRecordId");
        Map<String, Object> pay = new HashMap<>();
        // The pay id is the record id times 100 plus 2, so a record id of 7 gives 702.
        // firstBuyRecordId ties this payment to the first buy.
        pay.put("id", plan * 100 + 2);
        pay.put("firstBuyRecordId", plan);
        HoldingsController.buy(host.server, "demo", "CT4000/MT4009", "CT4000/MT4006", pay);
        return plan;
    }

    /**
     * A list view is either a plain ListView or a PullToRefreshListView. For the latter the rows
     * live in its inner refreshable ListView, so both cases return the view that holds the rows.
     */
    private ListView listOf(Activity screen, int id) {
        View v = screen.findViewById(id);
        return v instanceof ListView ? (ListView) v
                : ((com.handmark.pulltorefresh.library.PullToRefreshListView) v).getRefreshableView();
    }

    @Test
    public void payTheLastPeriodThenExitThePlan() throws Exception {
        long plan = planBoughtAndSecondMonthPaid();
        // The balance after setup is the baseline for both balance checks below, so no seed value
        // has to be assumed.
        double balance = host.server.balanceOf("demo");
        AssetsNewActivity assets = steps.assetsTab(steps.logIn("demo", "demo1234"));
        // Tile 4 on the assets tab opens the monthly-plan list.
        Activity plans = steps.openTile(assets, 4);
        assertTrue(plans instanceof AssetsLoveInvestActivity);
        // Waits for exactly one row, the seeded plan. Its 2/3 is the months paid over the plan's 3
        // periods.
        host.waitFor(() -> HoldingsSteps.rows(listOf(plans, R.id.assets_love_invert_listview)) == 1);
        ListView planList = listOf(plans, R.id.assets_love_invert_listview);
        View row = steps.row(planList, 0);
        assertEquals("2/3", ((TextView) row.findViewById(R.id.record_invert_item_join_value)).getText().toString());

        // The detail lists the three months; the third can be paid now.
        row.findViewById(R.id.record_invert_item_content).performClick();
        Activity detail = host.next(plans);
        ListView months = listOf(detail, R.id.assets_love_invert_detail_listview);
        // One row for each month of the 3-month plan.
        host.waitFor(() -> HoldingsSteps.rows(months) == 3);
        View third = steps.row(months, 2);
        assertEquals("当月可投", ((TextView) third.findViewById(R.id.assets_love_invert_item_status)).getText().toString());
        third.findViewById(R.id.assets_love_invert_item_invert).performClick();

        // Paying it goes through the buy protocol's confirm dialog to the result screen.
        Activity confirm = host.next(detail);
        // Waits for the single CT4000/MT4004 request and the amount it fills in before the confirm
        // click.
        host.waitFor(() -> host.server.requestCount("CT4000/MT4004") == 1
                && "1,000".equals(((TextView) confirm.findViewById(R.id.assets_love_invert_confirm_invertValue)).getText().toString()));
        confirm.findViewById(R.id.invertConfirm).performClick();
        // The clock moves 100 ms on each check, so delayed work on the main looper can open the
        // JoinConfirmDialog.
        host.waitFor(() -> {
            host.pass(100);
            return ShadowDialog.getLatestDialog() instanceof JoinConfirmDialog;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        HoldingsSteps.withText(dialog.getWindow().getDecorView(), "确认").performClick();
        // The result screen is started only later, so the test waits until one is queued before
        // taking it.
        host.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Activity result = host.next(confirm);
        assertTrue(result instanceof BuyResultActivity);
        assertEquals("1,000.00", ((TextView) result.findViewById(R.id.joinAmount)).getText().toString());
        assertEquals(balance - 1000, host.server.balanceOf("demo"), 0.001);
        // paid goes from 2 to 3, so every period of the plan is now paid.
        assertEquals(3, HoldingsController.monthlyPlansOf(host.server, "demo").get(0).getIntValue("paid"));

        // Back on the plan, it can now be exited; the money comes back and it moves to the exited ones.
        row.findViewById(R.id.record_invert_item_content).performClick();
        Activity paid = host.next(plans);
        TextView status = paid.findViewById(R.id.assets_love_invert_detail_status);
        host.waitFor(() -> "可退出".equals(status.getText().toString()));
        TextView exit = paid.findViewById(R.id.assets_love_invert_detail_exit_icon);
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        Activity exitConfirm = host.next(paid);
        exitConfirm.findViewById(R.id.assets_full_invert_exit_confirm_yes).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        host.waitFor(exitConfirm::isFinishing);
        // The exit screen's result is handed back to the plan detail by hand; once it receives it,
        // the detail finishes.
        steps.returnResult(exitConfirm, paid);
        assertTrue(paid.isFinishing());
        // The baseline, minus the 1,000 just paid, plus 3 × 1,000 returned on exit.
        assertEquals(balance - 1000 + 3000, host.server.balanceOf("demo"), 0.001);

        // The header's exit tab switches the list to exited plans, and the 400 ms pass lets it ask
        // for them.
        plans.findViewById(R.id.assets_invert_header_exit_layout).performClick();
        host.pass(400);
        host.waitFor(() -> HoldingsSteps.rows(planList) == 1);
        assertEquals("已退出", ((TextView) steps.row(planList, 0).findViewById(R.id.record_invert_item_status)).getText().toString());
        JSONObject exited = HoldingsController.monthlyPlansOf(host.server, "demo").get(0);
        assertEquals(plan, exited.getLongValue("id"));
        assertEquals(3, exited.getIntValue("status"));
    }
}
