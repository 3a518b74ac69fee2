package com.belrarel.client.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.host.AppHost;
import com.belrarel.host.AssetsSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.belrarel.host.AssetsSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My deposit plans, a holding's detail, its trade records and its exit back to the balance; a
 * booked plan's change of interest handling.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositHoldingTest {

    private AppHost host;
    private AssetsSteps steps;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new AssetsSteps(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void heldPlanShowsDetailAndExitsToBalance() throws Exception {
        MainActivityGroup main = steps.loginToMain();
        // 1000 into the one-month plan (a 20 red packet pays part), then 40 days pass.
        steps.buy("C4000/M4015", "C4000/M4005", "{\"planId\":101,\"sid\":\"D101\",\"share\":1}");
        steps.age(40);
        Activity assets = steps.assetsTab(main);

        Activity records = steps.open(assets, "整存宝+记录");
        Activity detail = firstPlan(records);
        assertTrue(detail instanceof AssetsDepositDetailActivity);
        host.waitFor(() -> text(detail, R.id.issueTv).startsWith("整存宝+新手专享1月"));
        assertEquals("1,000", text(detail, R.id.invertAmountTv));
        assertEquals("1,010.96", text(detail, R.id.assetsAmountNumTv));

        // Its trade records (asked for 300 ms after they open): each day's interest, newest first.
        detail.findViewById(R.id.detailTv).performClick();
        Activity trades = host.next(detail);
        ListView rows = ((FragmentActivity) trades).getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.ihuo_record_listView);
        host.pass(400);
        host.waitFor(() -> rows.getAdapter().getCount() > 1);
        View day = rows.getAdapter().getView(0, null, rows);
        assertEquals("收益", ((TextView) day.findViewById(R.id.record_name)).getText().toString());
        assertEquals("0.27", ((TextView) day.findViewById(R.id.record_money)).getText().toString());

        detail.findViewById(R.id.exitLayout).performClick();
        Activity confirm = host.next(detail);
        assertTrue(confirm instanceof AssetsDepositExitConfirmActivity);
        confirm.findViewById(R.id.assets_full_invert_exit_confirm_yes).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        host.waitFor(confirm::isFinishing);
        // 980 paid, 1000 back with 40 days of interest at 10%.
        assertEquals(10030.96, host.server.balanceOf("demo"), 0.001);

        // The record screen reloads: the plan has moved to the exited ones.
        ListView list = records.findViewById(R.id.assets_deposi_record_listview);
        host.waitFor(() -> list.getAdapter().getCount() == 2);
        records.findViewById(R.id.look_exit_record).performClick();
        Activity exits = host.next(records);
        ListView exitList = exits.findViewById(R.id.exit_record_listView);
        host.waitFor(() -> exitList.getAdapter().getCount() > 2);
        exitList.performItemClick(null, 1, 1);
        Activity exitDetail = host.next(exits);
        assertTrue(exitDetail instanceof AssetsDepositExitDetailActivity);
        host.waitFor(() -> "已退出到您的账户".equals(text(exitDetail, R.id.statusTv)));
        assertEquals("1,000.00", text(exitDetail, R.id.exitMoneyTv));
    }

    @Test
    public void bookedPlanJoinsAndItsInterestHandlingChanges() throws Exception {
        MainActivityGroup main = steps.loginToMain();
        // 1000 booked into the twelve-month plan (of the older kind), which it joins the next day.
        steps.buy("CT3000/MT3006", "CT3000/MT3002", "{\"productType\":6,\"share\":1,\"amount\":1000}");
        steps.age(1);
        Activity detail = firstPlan(steps.open(steps.assetsTab(main), "整存宝+记录"));
        host.waitFor(() -> "利息复投".equals(text(detail, R.id.interestTypeTv)));
        detail.findViewById(R.id.interestTypeTv).performClick();
        View ways = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = ways.findViewById(R.id.lv_ways);
        list.getAdapter().getView(1, null, list).performClick();
        host.waitFor(() -> "利息返还".equals(text(detail, R.id.interestTypeTv)));
    }

    /** Taps the first plan of the 整存宝+ records once they have loaded, and returns its detail. */
    private Activity firstPlan(Activity records) throws Exception {
        ListView list = records.findViewById(R.id.assets_deposi_record_listview);
        host.pass(400);
        host.waitFor(() -> list.getAdapter().getCount() > 2);
        list.performItemClick(null, 1, 1);
        return host.next(records);
    }
}
