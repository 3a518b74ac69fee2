/*
 * Buys the current product through steps, lets three days pass and follows the holding from the
 * assets tab into its record list and its exit, checking the figures on each screen and the
 * balance the host's server ends with.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

import static com.belrarel.host.AssetsSteps.text;
import static org.junit.Assert.assertEquals;

/** My current holding, its records and its exit back to the balance. */
@RunWith(RobolectricTestRunner.class)
public class CurrentHoldingTest {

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
    public void holdingShowsRecordsAndExitsToBalance() throws Exception {
        MainActivityGroup main = steps.loginToMain();
        // 1000 into the current product (a 20 red packet pays part), then 3 days pass.
        steps.buy("CT5000/MT5003", "CT5000/MT5013", "{\"id\":201,\"sid\":\"C201\",\"amount\":1000}");
        steps.age(3);
        Activity assets = steps.assetsTab(main);

        Activity holding = steps.open(assets, "零存宝+记录");
        // 1000 principal plus 0.45 earned over three days, which is 0.15 a day and matches
        // yesterday's profit.
        host.waitFor(() -> "1,000.45".equals(text(holding, R.id.currentAssets)));
        assertEquals("0.15", text(holding, R.id.yesterdayProfit));

        holding.findViewById(R.id.touzi_record).performClick();
        Activity records = host.next(holding);
        ListView list = records.findViewById(R.id.ihuo_record_listView);
        host.pass(300);
        // The records list is polled until it has all four rows; the buy is expected at adapter
        // position 2.
        host.waitFor(() -> list.getAdapter().getCount() == 4);
        TextView first = list.getAdapter().getView(2, null, list).findViewById(R.id.record_name);
        assertEquals("加入零存宝+", first.getText().toString());

        holding.findViewById(R.id.exit_ihuobao).performClick();
        Activity exit = host.next(holding);
        host.waitFor(() -> "1,000.45".equals(text(exit, R.id.canExitAmount)));
        ((EditText) exit.findViewById(R.id.input_exit_money)).setText("1000.45");
        // The whole 1000.45 shown as exitable has been entered before this tap.
        exit.findViewById(R.id.exitButton).performClick();
        // Success is shown in a dialog, so the latest dialog is polled until its content view
        // carries the message.
        host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null
                && "退出成功，资金已返还至账户余额。".equals(((TextView) ShadowDialog.getLatestDialog()
                        .findViewById(R.id.dialog_content)).getText().toString()));
        // 980 paid, 1000.45 back.
        assertEquals(10020.45, host.server.balanceOf("demo"), 0.001);
    }
}
