/*
 * Drives the loan project from the home tab through its detail, the join screen, the red-packet
 * choice and the buy. It then checks the result screen, the server balance and the project's
 * sub-pages. Each test gets a fresh AppHost in setUp, which tearDown stops, and ProductSteps wraps
 * the screen moves. detail() and join() must run in that order, because join() clicks the detail's
 * join button and takes the screen that host.next returns.
 */
package com.belrarel.client.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.client.view.RedPacketAlertDialog;
import com.belrarel.host.AppHost;
import com.belrarel.host.ProductSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belrarel.host.ProductSteps.text;
import static com.belrarel.host.ProductSteps.withText;
import static org.junit.Assert.assertEquals;

/** The 散标 loan project from the home tab: its detail, gain calculator and buy. */
@RunWith(RobolectricTestRunner.class)
public class LoanProjectTest {

    /**
     * Built anew in setUp and stopped in tearDown; the balance checks below rely on each test
     * starting with 10,000.00 available.
     */
    private AppHost host;
    private ProductSteps steps;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new ProductSteps(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Opens the project named 个人消费贷款 and waits for its rate to read 9.50, which means the detail
     * data has arrived. The 600 ms pass then lets the rest of the screen settle before any caller
     * clicks.
     */
    private PmDetailNewActivity detail() throws Exception {
        PmDetailNewActivity detail = (PmDetailNewActivity) steps.openProduct(steps.homeTab(), "个人消费贷款");
        host.waitFor(() -> "9.50".equals(text(detail, R.id.plan_insterest)));
        host.pass(600);
        return detail;
    }

    /**
     * Needs a loaded detail. It waits for the 10,000.00 available balance so that the amount typed
     * next is checked against real data.
     */
    private JoinPocketMoneyActivity join(PmDetailNewActivity detail) throws Exception {
        detail.findViewById(R.id.plan_join).performClick();
        JoinPocketMoneyActivity join = (JoinPocketMoneyActivity) host.next(detail);
        host.waitFor(() -> "10,000.00".equals(text(join, R.id.join_pocket_money_available_money)));
        host.pass(600);
        return join;
    }

    @Test
    public void buyFromDetailLowersBalance() throws Exception {
        PmDetailNewActivity detail = detail();
        JoinPocketMoneyActivity join = join(detail);
        ((EditText) join.findViewById(R.id.join_pocket_money_edit_text)).setText("1000");
        // The red packet this amount would use.
        join.findViewById(R.id.join_pocket_money_red_bag_layout).performClick();
        // The dialog opens asynchronously, so the test waits for a RedPacketAlertDialog instead of
        // taking whatever dialog came last.
        host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedPacketAlertDialog);
        Dialog redBag = ShadowDialog.getLatestDialog();
        assertEquals("20.00", ((TextView) redBag.findViewById(R.id.tv_red_pocket)).getText().toString());
        // Confirming keeps the 20.00 packet for this buy, which is why the balance later drops by
        // 980 and not by 1,000.
        redBag.findViewById(R.id.dialog_confirm).performClick();

        join.findViewById(R.id.join_pocket_money_submit).performClick();
        steps.confirm();
        BuyResultActivity result = (BuyResultActivity) steps.nextScreen(join);
        assertEquals("散标A401", text(result, R.id.buyIssue));
        assertEquals("6个月", text(result, R.id.period));
        assertEquals("1,000.00", text(result, R.id.joinAmount));
        // 10,000 - (1,000 - 20) = 9,020, because the packet covers 20 of the 1,000 amount.
        assertEquals(9020, host.server.balanceOf("demo"), 0.001);

        // The project's records, claims and plan page show the buy; the borrower page its loan.
        detail.findViewById(R.id.pm_record).performClick();
        // Each sub-page opens as the next activity started from detail, so detail stays the
        // launching screen for every click that follows.
        View row = steps.listRow(host.next(detail), 0);
        assertEquals("d**", text(row, R.id.userName));
        assertEquals("1,000", text(row, R.id.money));
        detail.findViewById(R.id.pm_zhaiquan_record).performClick();
        assertEquals("10", text(steps.listRow(host.next(detail), 0), R.id.shares));
        detail.findViewById(R.id.pm_detail).performClick();
        PmPlanDetailActivity plan = (PmPlanDetailActivity) host.next(detail);
        host.waitFor(() -> "2%".equals(text(plan, R.id.mViewPlanDetailPercent)));
        detail.findViewById(R.id.pm_loan_info).performClick();
        PMLoanInfoActivity borrower = (PMLoanInfoActivity) host.next(detail);
        // The borrower page is searched by text anywhere in its window, not by a view id.
        host.waitFor(() -> withText(borrower.getWindow().getDecorView(), "50000元") != null);
    }

    @Test
    public void amountOverWhatIsLeftIsCutBackWithWarning() throws Exception {
        // 60000 is more than what is left; setting the text alone triggers the check, with no
        // submit.
        JoinPocketMoneyActivity join = join(detail());
        EditText amount = join.findViewById(R.id.join_pocket_money_edit_text);
        amount.setText("60000");
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo);
        assertEquals("已超过剩余金额", toast.getText().toString());
        // Right after the toast the field is rewritten to 50000, the amount left.
        assertEquals("50000", amount.getText().toString());
    }

    @Test
    public void gainCalculatorShowsProfitOfAmount() throws Exception {
        PmDetailNewActivity detail = detail();
        detail.findViewById(R.id.ll_callulator).performClick();
        // The profit updates as soon as the amount is set: 20,000 × 0.095 × 6 / 12 = 950.00.
        PmGainCalculatorActivity calculator = (PmGainCalculatorActivity) host.next(detail);
        ((EditText) calculator.findViewById(R.id.et_invert_money)).setText("20000");
        // 9.5% a year for 6 months.
        assertEquals("950.00", text(calculator, R.id.numTv_minProfit));
    }
}
