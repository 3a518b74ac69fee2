/*
 * Drives the recharge screens end to end through AppHost and MoneyScreenSteps against the embedded
 * server, checking the server's balance after each path. rechargeWithNewCard takes the user from
 * the assets tab to the point where the order-info request has gone out, and payByQuickPay
 * continues from there on the quick-pay screen and returns to the recharge screen. A test calls
 * them in that order before opening the result screen. The user starts with 10,000.00, which every
 * balance assertion counts from.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.belrarel.client.R;
import com.belrarel.host.AppHost;
import com.belrarel.host.MoneyScreenSteps;
import com.belrarel.stub.server.RechargeController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belrarel.host.MoneyScreenSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Recharge from the assets tab, and after a buy the balance does not cover. The card's bank
 * names the pay channel: quick pay (13) runs against the server; UnionPay (3) and LianLian (4) end
 * in their SDK stand-ins, which pay nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * One host per test, stopped in tearDown, so its server does not outlive the test.
     */
    private AppHost host;
    private MoneyScreenSteps steps;
    /**
     * Set only by rechargeWithNewCard; quickPayRaisesTheBalance taps it again for a second
     * recharge screen, so it must be assigned before that use.
     */
    private Activity assets;

    @Before
    public void setUp() throws Exception {
        // A new host per test gives each test its own server, so the request counts the helpers
        // wait on start over.
        host = new AppHost();
        steps = new MoneyScreenSteps(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Assets tab, 充值, an amount, a new card's number: the screen then asks its channel to pay. */
    private RechargeActivity rechargeWithNewCard(String amount, String cardNo, String bankAlert) throws Exception {
        // The logged-in assets tab is kept in the field for later taps from the same screen.
        assets = steps.assetsTab(steps.loggedIn("demo", "demo1234"));
        RechargeActivity recharge = (RechargeActivity) steps.tap(assets, R.id.assets_recharge);
        // Waiting for the available amount makes sure the screen's balance reply is in before any
        // input; this screen shows it grouped, as 10,000.00.
        steps.waitForText(recharge, R.id.avaiAmount, "10,000.00");

        ((EditText) recharge.findViewById(R.id.rechargeEt)).setText(amount);
        recharge.findViewById(R.id.submit).performClick();
        // Child 1 of the flipper is the new-card form; with no bound card the submit goes straight
        // to it, which is why the card number is typed next.
        assertEquals(1, ((ViewFlipper) recharge.findViewById(R.id.mRechargeNewFlipper)).getDisplayedChild());
        ((EditText) recharge.findViewById(R.id.cardEt)).setText(cardNo);
        // The bank alert comes from a lookup on the card number, so waiting for it means the bank,
        // and with it the pay channel, is known before the submit.
        steps.waitForText(recharge, R.id.mNewBankAlertBankName, bankAlert);
        steps.forgetStarts(recharge);
        recharge.findViewById(R.id.r9b_submit).performClick();
        // Each channel first asks the same order-info endpoint, so the helper returns once that
        // single request is counted, whichever channel the bank picked.
        host.waitFor(() -> host.server.requestCount("payLianLian/getOrderInfo") == 1);
        return recharge;
    }

    /** The quick-pay screen the recharge screen opened: SMS code to the card's phone, then pay. */
    private void payByQuickPay(Activity recharge, String money) throws Exception {
        Activity quickPay = steps.open(recharge);
        assertTrue(quickPay instanceof RechargeFastMoneyActivity);
        // The amount arrives formatted as the screen shows it: 500 typed shows as "500.00", and
        // the 9950 shortfall in the buy test as "9,950.00".
        assertEquals(money, text(quickPay, R.id.r9b_money));
        // The card is shown by its last four digits: 6222020200001234567 ends in 4567.
        assertEquals("4567", text(quickPay, R.id.r9b_card));
        quickPay.findViewById(R.id.r9b_get_code).performClick();
        // The code is read only after the send request is counted and the host settles, so
        // lastSmsCode returns the code just issued to the card's phone 13800000000.
        host.waitFor(() -> host.server.requestCount("fastMoneyPay/sendCode") == 1);
        steps.settle();
        ((EditText) quickPay.findViewById(R.id.r9b_code)).setText(host.server.lastSmsCode("13800000000"));
        quickPay.findViewById(R.id.r9b_submit).performClick();
        // The quick-pay screen finishing marks the payment as done; back then returns to the
        // recharge screen, which opens the result screen next.
        host.waitFor(quickPay::isFinishing);
        steps.back(quickPay, recharge);
    }

    @Test
    public void quickPayRaisesTheBalance() throws Exception {
        // A card number whose bank lookup selects the quick-pay channel.
        RechargeActivity recharge = rechargeWithNewCard("500", "6222020200001234567", "工商银行 单笔限额5万元，单日限额10万元");

        payByQuickPay(recharge, "500.00");
        Activity result = steps.open(recharge);
        assertTrue(result instanceof RechargeResultActivity);
        // Time is advanced before the balance check; 10000 + 500 gives 10500.00, which the result
        // screen shows ungrouped.
        host.pass(100);
        steps.waitForText(result, R.id.bjoece, "10500.00");
        assertEquals("500.00", text(result, R.id.rechargeamount));
        assertEquals(10500.0, host.server.balanceOf("demo"), 0.001);

        // The card is bound now: a new recharge screen lists it, then the add-card tile, which
        // a tap selects and which opens the add-card form.
        RechargeActivity again = (RechargeActivity) steps.tap(assets, R.id.assets_recharge);
        steps.waitForText(again, R.id.avaiAmount, "10,500.00");
        ((EditText) again.findViewById(R.id.rechargeEt)).setText("200");
        LinearLayout cards = again.findViewById(R.id.rechargeContainerHorizontalRoot);
        // Two children: the card bound by the first payment, then the add-card tile.
        assertEquals(2, cards.getChildCount());
        cards.getChildAt(1).findViewById(R.id.mRechargeNewItemRl).performClick();
        // The tap moves the check icon from the bound card (child 0) to the tile (child 1).
        assertEquals(View.GONE, cards.getChildAt(0).findViewById(R.id.mRechargeNewItemCheckIcon).getVisibility());
        assertEquals(View.VISIBLE, cards.getChildAt(1).findViewById(R.id.mRechargeNewItemCheckIcon).getVisibility());
        assertEquals(1, ((ViewFlipper) again.findViewById(R.id.mRechargeNewFlipper)).getDisplayedChild());
    }

    /** A mistyped code, then a second code: the card number goes out as it did the first time. */
    @Test
    public void quickPayWithASecondCodeRaisesTheBalance() throws Exception {
        // Same card and amount as the first test, but the quick-pay screen is driven step by step
        // here so that a wrong code can be typed first.
        RechargeActivity recharge = rechargeWithNewCard("500", "6222020200001234567", "工商银行 单笔限额5万元，单日限额10万元");
        Activity quickPay = steps.open(recharge);
        quickPay.findViewById(R.id.r9b_get_code).performClick();
        host.waitFor(() -> host.server.requestCount("fastMoneyPay/sendCode") == 1);
        steps.settle();
        String code = host.server.lastSmsCode("13800000000");
        ((EditText) quickPay.findViewById(R.id.r9b_code)).setText("000000".equals(code) ? "111111" : "000000");
        quickPay.findViewById(R.id.r9b_submit).performClick();
        host.waitFor(() -> "验证码错误".equals(MoneyScreenSteps.toast()));

        quickPay.findViewById(R.id.r9b_get_code).performClick();
        host.waitFor(() -> host.server.requestCount("fastMoneyPay/sendCode") == 2);
        steps.settle();
        ((EditText) quickPay.findViewById(R.id.r9b_code)).setText(host.server.lastSmsCode("13800000000"));
        quickPay.findViewById(R.id.r9b_submit).performClick();
        host.waitFor(quickPay::isFinishing);
        // Only the second, correct code pays, so the balance rises by 500 once: 10000 + 500.
        assertEquals(10500.0, host.server.balanceOf("demo"), 0.001);
    }

    @Test
    public void unionPayUnpaidShowsTheFailure() throws Exception {
        // A card whose bank selects a channel that opens an external plugin activity instead of a
        // quick-pay screen.
        RechargeActivity recharge = rechargeWithNewCard("300", "6217000010001234567", "建设银行 单笔限额5万元，单日限额10万元");
        Activity plugin = steps.open(recharge);
        assertEquals("com.unionpay.uppay.PayActivity", plugin.getClass().getName());
        // Leaving the plugin without paying returns to the recharge screen, which then opens the
        // result screen.
        steps.back(plugin, recharge);

        Activity result = steps.open(recharge);
        assertTrue(result instanceof RechargeResultActivity);
        host.pass(100);
        // The retry view is looked up until it exists, so its visibility is read only after the
        // result reply has built it.
        host.waitFor(() -> result.findViewById(R.id.failRetry) != null);
        assertEquals(View.VISIBLE, result.findViewById(R.id.failRetry).getVisibility());
        // Nothing was paid, so the balance stays at the starting 10000.
        assertEquals(10000.0, host.server.balanceOf("demo"), 0.001);
    }

    @Test
    public void lianLianUnpaidIsReported() throws Exception {
        // This bank's channel opens no screen: the recharge activity finishes itself and the
        // failure is recorded on the server for the user.
        RechargeActivity recharge = rechargeWithNewCard("300", "6228480010001234567", "农业银行 单笔限额2万元，单日限额5万元");
        host.waitFor(recharge::isFinishing);
        host.waitFor(() -> RechargeController.lastFailure(host.server, "demo") != null);
        // The recorded failure carries a code and a message in one string.
        assertEquals("9999 支付服务不可用", RechargeController.lastFailure(host.server, "demo"));
        assertEquals(10000.0, host.server.balanceOf("demo"), 0.001);
    }

    /** A loan buy above the balance: the recharge-and-buy screen pays the shortfall, then the buy completes. */
    @Test
    public void aBuyShortOfBalanceCompletesAfterQuickPay() throws Exception {
        MainActivityGroup main = steps.loggedIn("demo", "demo1234");
        main.findViewById(R.id.tabIcon1).performClick();
        host.idle();
        // The home tab runs inside the main screen's local activity manager, so its activity is
        // taken from there rather than from the next started activity.
        Activity home = main.getLocalActivityManager().getCurrentActivity();
        ListView products = home.findViewById(R.id.lv_product);
        Activity detail = steps.tapRow(home, products, "个人消费贷款");
        steps.waitForText(detail, R.id.plan_insterest, "9.50");
        host.pass(600);
        Activity join = steps.tap(detail, R.id.plan_join);
        steps.waitForText(join, R.id.join_pocket_money_available_money, "10,000.00");
        host.pass(600);
        ((EditText) join.findViewById(R.id.join_pocket_money_edit_text)).setText("20000");

        // 20000 less the 50 yuan red packet, 10000 of it from the balance: 9950 to recharge.
        Activity recharge = steps.tap(join, R.id.join_pocket_money_submit);
        // A buy above the balance opens the recharge-and-buy screen instead of completing.
        assertTrue(recharge instanceof JoinConfirmRechargeNewActivity);
        // The shortfall is 20000 − 50 − 10000 = 9950, shown grouped.
        assertEquals("9,950.00", text(recharge, R.id.payAccount));
        // This screen uses the same field ids as RechargeActivity, so the new-card steps of
        // rechargeWithNewCard are repeated here without its order-info wait.
        recharge.findViewById(R.id.submit).performClick();
        ((EditText) recharge.findViewById(R.id.cardEt)).setText("6222020200001234567");
        steps.waitForText(recharge, R.id.mNewBankAlertBankName, "工商银行 单笔限额5万元，单日限额10万元");
        steps.forgetStarts(recharge);
        recharge.findViewById(R.id.r9b_submit).performClick();
        payByQuickPay(recharge, "9,950.00");
        Activity result = steps.open(recharge);
        assertTrue(result instanceof BuyResultActivity);
        assertEquals("20,000.00", text(result, R.id.joinAmount));
        // The whole 10000 balance went into the buy along with the 9950 recharged, so nothing is
        // left.
        assertEquals(0.0, host.server.balanceOf("demo"), 0.001);
    }
}
