/*
 * Opens the monthly plan from the home tab and checks a buy through its join screen. It also
 * checks the plan's record list, its rate chart and the gain calculator's sums. Each test gets its
 * own AppHost and ProductSteps, and detail() waits for the 8.00 rate before any click is made.
 */
package com.belrarel.client.activity;

import android.view.View;
import android.widget.EditText;

import com.belrarel.client.R;
import com.belrarel.host.AppHost;
import com.belrarel.host.ProductSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belrarel.host.ProductSteps.text;
import static com.belrarel.host.ProductSteps.withText;
import static org.junit.Assert.assertEquals;

/** The 爱月投 monthly plan from the home tab: its detail, gain calculator and buy. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyPlanTest {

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

    /** The detail with the 12 month term the home row opens it with. */
    private IYueTouDetailActivity detail() throws Exception {
        // Waiting for the 8.00 rate means the detail data has arrived, and the 600 ms pass lets
        // the rest of the screen settle.
        IYueTouDetailActivity detail = (IYueTouDetailActivity) steps.openProduct(steps.homeTab(), "爱月投");
        host.waitFor(() -> "8.00".equals(text(detail, R.id.plan_insterest)));
        host.pass(600);
        return detail;
    }

    @Test
    public void buyFromDetailLowersBalance() throws Exception {
        IYueTouDetailActivity detail = detail();
        detail.findViewById(R.id.plan_join).performClick();
        JoinIYueTouActivity join = (JoinIYueTouActivity) host.next(detail);
        // The join screen shows 10,000.00 available once its data is in; only then is the amount
        // typed.
        host.waitFor(() -> "10,000.00".equals(text(join, R.id.jd_avai_amount)));
        host.pass(600);
        ((EditText) join.findViewById(R.id.join_edit_text)).setText("2000");
        join.findViewById(R.id.submit).performClick();
        steps.confirm();

        BuyResultActivity result = (BuyResultActivity) steps.nextScreen(join);
        assertEquals("爱月投", text(result, R.id.tvIssue));
        assertEquals("12个月", text(result, R.id.period));
        assertEquals("2,000.00", text(result, R.id.joinAmount));
        // The buy takes 20 less than its amount from the balance: 10,000 - (2,000 - 20) = 8,020.
        assertEquals(10000 - (2000 - 20), host.server.balanceOf("demo"), 0.001);

        // The plan's records show the buy; its plan page draws the rate of each term.
        detail.findViewById(R.id.plan_record).performClick();
        View row = steps.listRow(host.next(detail), 0);
        assertEquals("d**", text(row, R.id.userName));
        assertEquals("2,000", text(row, R.id.money));
        detail.findViewById(R.id.plan_details).performClick();
        IYueTouPlanDetailActivity plan = (IYueTouPlanDetailActivity) host.next(detail);
        host.waitFor(() -> withText(plan.getWindow().getDecorView(), "预期年化收益率") != null);
        View chart = plan.findViewById(R.id.type4Charview);
        // Once laid out, the chart must fill its parent's full width.
        assertEquals(((View) chart.getParent()).getWidth(), chart.getWidth());
    }

    @Test
    public void gainCalculatorShowsProfitOfMonthlyAmount() throws Exception {
        IYueTouDetailActivity detail = detail();
        ((View) detail.findViewById(R.id.plan_cal_title).getParent()).performClick();
        // Worked through: the first month's money earns for 12 months and the last month's for 1,
        // so 2,000 × (12 + 11 + … + 1) = 2,000 × 78. Multiplying by 8% and dividing by 12 gives
        // 1,040.00, and 12 × 2,000 gives the 24,000.00 total.
        IYTGainCalculatorActivity calculator = (IYTGainCalculatorActivity) host.next(detail);
        ((EditText) calculator.findViewById(R.id.et_invert_money)).setText("2000");
        // 2000 a month for 12 months at 8%: each month's money earns for the months left.
        assertEquals("1,040.00", text(calculator, R.id.numTv_minProfit));
        assertEquals("24,000.00", text(calculator, R.id.tv_total_invert));
    }
}
