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
import static org.junit.Assert.assertTrue;

/** The 零存宝+ current product from the home tab: its detail, gain calculator and buy. */
@RunWith(RobolectricTestRunner.class)
public class CurrentProductTest {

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

    private IHuoBaoDetailActivity detail() throws Exception {
        IHuoBaoDetailActivity detail = (IHuoBaoDetailActivity) steps.openProduct(steps.homeTab(), "零存宝+");
        host.waitFor(() -> "5.20".equals(text(detail, R.id.plan_insterest)));
        host.pass(600);
        return detail;
    }

    /** The buy screen opened from the detail, with the amount typed. */
    private JoinCurrentActivity join(IHuoBaoDetailActivity detail, String amount) throws Exception {
        detail.findViewById(R.id.plan_join).performClick();
        JoinCurrentActivity join = (JoinCurrentActivity) host.next(detail);
        host.waitFor(() -> "10,000.00".equals(text(join, R.id.join_current_user_balance)));
        host.pass(600);
        ((EditText) join.findViewById(R.id.join_edit_text)).setText(amount);
        return join;
    }

    @Test
    public void buyFromDetailLowersBalance() throws Exception {
        IHuoBaoDetailActivity detail = detail();
        JoinCurrentActivity join = join(detail, "1000");
        join.findViewById(R.id.join_current_confirm).performClick();
        steps.confirm();

        BuyResultActivity result = (BuyResultActivity) steps.nextScreen(join);
        assertEquals("零存宝+", text(result, R.id.tvIssue));
        assertEquals("1,000.00", text(result, R.id.joinAmount));
        // The 20 yuan red packet for buys from 1000 pays part of it.
        assertEquals("20.00", text(result, R.id.useCoupon));
        assertEquals(9020, host.server.balanceOf("demo"), 0.001);

        // The product's records and plan page show the buy.
        detail.findViewById(R.id.plan_record).performClick();
        View row = steps.listRow(host.next(detail), 0);
        assertEquals("d**", text(row, R.id.userName));
        assertEquals("1,000", text(row, R.id.money));
        detail.findViewById(R.id.plan_details).performClick();
        IhuobaoPlanDetailActivity plan = (IhuobaoPlanDetailActivity) host.next(detail);
        host.waitFor(() -> withText(plan.getWindow().getDecorView(), "剩余可投999000元") != null);
    }

    /** 取消 on the confirm dialog leaves the confirm button to be tapped again, and the buy then goes through. */
    @Test
    public void buyAfterCancellingTheConfirmDialog() throws Exception {
        JoinCurrentActivity join = join(detail(), "1000");
        // The refresh that the typed amount asks for is in before the buy starts.
        host.pass(3000);
        View confirm = join.findViewById(R.id.join_current_confirm);
        confirm.performClick();
        steps.answer("取消");
        assertTrue(confirm.isEnabled());

        confirm.performClick();
        steps.confirm();
        BuyResultActivity result = (BuyResultActivity) steps.nextScreen(join);
        assertEquals("1,000.00", text(result, R.id.joinAmount));
    }

    @Test
    public void gainCalculatorShowsDailyProfitOfAmount() throws Exception {
        IHuoBaoDetailActivity detail = detail();
        detail.findViewById(R.id.plan_part_calculator_ihuobao).performClick();
        IHuoBaoGainCalculatorActivity calculator = (IHuoBaoGainCalculatorActivity) host.next(detail);
        ((EditText) calculator.findViewById(R.id.et_invert_money)).setText("20000");
        // 1.51 a day for 10000 at 5.2% + 0.3%.
        assertEquals("3.02", text(calculator, R.id.numTv_minProfit));
        assertEquals("5.50%", text(calculator, R.id.numTv_minInterest));
    }
}
