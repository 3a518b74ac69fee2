/*
 * Drives the deposit plan screens from the main screen's home and product tabs against the host's
 * local server under Robolectric. planFromHome and loaded open a plan and wait for its data;
 * submit carries it into the buy screen, types an amount and taps confirm, leaving each test to
 * handle what follows: the confirm dialog and result screen, or the recharge screen when the
 * balance falls short. The last test opens the plan's gain calculator instead.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belrarel.client.R;
import com.belrarel.client.view.JoinConfirmDialog;
import com.belrarel.host.AppHost;
import com.belrarel.host.DepositBuySteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belrarel.host.DepositBuySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deposit plan (整存宝+) reached from the main screen's tabs, its calculator and its buy. */
@RunWith(RobolectricTestRunner.class)
public class DepositPlanTest {

    private AppHost host;
    private DepositBuySteps steps;
    /**
     * Logged in afresh by setUp for each test, so every test starts from the 10000 balance.
     */
    private MainActivityGroup main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new DepositBuySteps(host);
        main = steps.mainScreenLoggedIn();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Home tab → its deposit row (the 1-month novice plan) → the plan's detail, loaded. */
    private Activity planFromHome() throws Exception {
        Activity home = steps.tab(main, 1);
        steps.tapRow(home.findViewById(R.id.lv_product), 0);
        return loaded(host.next(home));
    }

    private Activity loaded(Activity plan) throws Exception {
        assertTrue(plan instanceof DPlanActivity);
        // Waits for the plan's minimum profit to be filled, then lets 600 ms pass before its
        // buttons are used.
        host.waitFor(() -> !text(plan, R.id.plan_minprofit).isEmpty());
        host.pass(600);
        return plan;
    }

    /** The plan's buy button → the buy screen with its data loaded, then the amount typed and submitted. */
    private Activity submit(Activity plan, String amount) throws Exception {
        plan.findViewById(R.id.plan_join).performClick();
        Activity join = host.next(plan);
        assertTrue(join instanceof JoinDepositActivity);
        // The confirm button's visibility is what marks the buy screen as loaded.
        host.waitFor(() -> join.findViewById(R.id.join_deposit_confirm).getVisibility() == View.VISIBLE);
        host.pass(600);
        ((EditText) join.findViewById(R.id.join_deposit_edit_text)).setText(amount);
        // Lets the handlers for the typed amount run before confirm is tapped.
        host.idle();
        join.findViewById(R.id.join_deposit_confirm).performClick();
        return join;
    }

    @Test
    public void buyWithEnoughBalanceShowsResultAndLowersBalance() throws Exception {
        Activity join = submit(planFromHome(), "5000");
        // 5000 takes the 50 yuan red packet: 4950 of the 10000 balance is paid.
        steps.tapText(steps.dialog(JoinConfirmDialog.class).getWindow().getDecorView(), "确认");
        // The buy screen closes itself and starts the result screen.
        host.waitFor(join::isFinishing);
        Activity result = host.next(join);
        assertTrue(result instanceof BuyResultActivity);
        assertEquals("整存宝+新手专享1月", text(result, R.id.buyIssue));
        assertEquals("5,000.00", text(result, R.id.joinAmount));
        assertEquals("50.00", text(result, R.id.useCoupon));
        assertEquals(5050, host.server.balanceOf("demo"), 0.001);
        Activity assets = steps.tab(main, 3);
        // The assets tab is polled until it shows the server's new 5050 balance.
        host.waitFor(() -> "5,050.00".equals(text(assets, R.id.assets_avail_account)));
    }

    @Test
    public void buyBeyondBalanceOpensRecharge() throws Exception {
        // Product tab → 整存宝+ list → the 3-month plan (its per-buy limit is above the balance).
        Activity licai = steps.tab(main, 2);
        ListView list = licai.findViewById(R.id.deposi_listView);
        steps.tapRow(list, 1);
        Activity plan = loaded(host.next(licai));
        assertEquals("3个月锁定期", text(plan, R.id.plan_part_period_tv));
        Activity join = submit(plan, "20000");
        // No dialog here: the test waits for the buy screen to start its next screen, which must
        // be the recharge screen.
        host.waitFor(() -> shadowOf(join).peekNextStartedActivity() != null);
        Activity recharge = host.next(join);
        assertTrue(recharge instanceof JoinConfirmRechargeNewActivity);
        assertEquals("20,000.00", text(recharge, R.id.buyAccount));
        // 20000 - 50 red packet - 10000 balance
        assertEquals("9,950.00", text(recharge, R.id.payAccount));
        // Nothing is taken from the balance before the recharge is done.
        assertEquals(10000, host.server.balanceOf("demo"), 0.001);
    }

    @Test
    public void gainCalculatorShowsProfitOfAmount() throws Exception {
        Activity plan = planFromHome();
        // Tapping the plan's root layout opens the gain calculator.
        plan.findViewById(R.id.ll_dp_rootView).performClick();
        Activity calc = host.next(plan);
        // The expected 133.34 below is twice 66.67, one cent above 20000 × 8% / 12 = 133.33, so it
        // scales the rounded per-10000 amount.
        assertTrue(calc instanceof DGainCalculatorActivity);
        ((EditText) calc.findViewById(R.id.et_invert_money)).setText("20000");
        // 8% for one month: 66.67 per 10000 yuan.
        assertEquals("133.34", text(calc, R.id.numTv_minProfit));
    }
}
