/*
 * Tests a user's loan holdings on the assets tab: the repayment schedule of a held loan, putting
 * all its shares up for transfer with the trade password, cancelling that transfer, and refusing a
 * wrong password. setUp records a purchase on the server before logging in, so the loan and
 * transferable lists each hold one row. passwordScreen sets the fields transfers, transferable and
 * terms, and the transfer test later uses them to pass results back down the screen stack, so it
 * must run first. Screens load on a delay, so the tests let 400 ms pass and then wait on request
 * counts and list visibility.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.view.MyAlertDialog;
import com.belrarel.host.AppHost;
import com.belrarel.host.HoldingsSteps;
import com.belrarel.stub.server.HoldingsController;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user's loans on the assets tab: the repayment schedule, putting one up for transfer and cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class LoanHoldingsTest {

    private AppHost host;
    private HoldingsSteps steps;
    /**
     * The assets tab after login, set in setUp and the starting point for every tile.
     */
    private AssetsNewActivity assets;
    /**
     * Null until passwordScreen runs.
     */
    private AssetsDebtTransferActivity transfers;
    private Activity transferable;
    private Activity terms;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new HoldingsSteps(host);
        AppData.cancheVersionName.set(AppData.versionName.get());
        // The seeded user bought the last 10 shares of loan 404, which is then sold out and repays.
        Map<String, Object> buy = new HashMap<>();
        buy.put("loanId", 404);
        buy.put("sid", "L404");
        buy.put("share", 10);
        // Records the purchase on the server directly, under the two request paths given, with the
        // loan id, sid and share count in the map.
        HoldingsController.buy(host.server, "demo", "C5000/M5016", "C5000/M5006", buy);
        assets = steps.assetsTab(steps.logIn("demo", "demo1234"));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static ListView list(Activity screen, int id) {
        // Pull-to-refresh lists wrap a ListView, and the rows are read from that inner view.
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void loanShowsItsRepaymentSchedule() throws Exception {
        // Tile 6 opens the loan list; 400 ms lets its request go out.
        Activity loans = steps.openTile(assets, 6);
        host.pass(400);
        ListView rows = list(loans, R.id.assets_usc_listview);
        host.waitFor(() -> HoldingsSteps.rows(rows) == 1);
        View row = steps.row(rows, 0);
        assertEquals("待回款", text(row, R.id.record_invert_item_status));
        row.performClick();
        Activity detail = host.next(loans);
        host.waitFor(() -> text(detail, R.id.assets_invert_sc_detail_status).startsWith("待回款"));
        // The status text starts with "待回款", three characters; what follows is repaid over total
        // phases, here "0/6".
        assertEquals("0/6", text(detail, R.id.assets_invert_sc_detail_status).substring(3));
        detail.findViewById(R.id.assets_invert_sc_detail_status).performClick();
        Activity schedule = host.next(detail);
        ListView phases = schedule.findViewById(R.id.small_perfor_listView);
        host.waitFor(() -> HoldingsSteps.rows(phases) == 6);
        // The schedule lists all 6 phases, and the first one shows "待还".
        assertEquals("待还", text(steps.row(phases, 0), R.id.status));
    }

    /** From the transferable list to the trade-password screen, transferring all 10 shares. */
    private AssetsInputBusinessPasswordActivity passwordScreen() throws Exception {
        transfers = (AssetsDebtTransferActivity) steps.openTile(assets, 7);
        host.pass(400);
        ListView rows = list(transfers, R.id.assets_debt_transfer_listview);
        host.waitFor(() -> HoldingsSteps.rows(rows) == 1);
        View row = steps.row(rows, 0);
        assertEquals("10", text(row, R.id.record_invert_item_join_value));
        row.performClick();
        transferable = host.next(transfers);
        // Waits for exactly one CT2000/MT2004 request and for the transferable amount to read
        // "10份".
        host.waitFor(() -> host.server.requestCount("CT2000/MT2004") == 1 && "10份".equals(
                text(transferable, R.id.assets_debt_transfer_detail_transfer)));
        transferable.findViewById(R.id.assets_debt_transfer_detail_confirm).performClick();
        terms = host.next(transferable);
        host.waitFor(() -> "散标D404".equals(text(terms, R.id.assets_debt_transfer_info_issue)));
        // 4 of the 10 shares typed: the amount and the fee are those of 4 shares.
        EditText count = terms.findViewById(R.id.assets_debt_transfer_info_edit);
        // The figures scale per share: 4 shares give 400.00 and a fee of 8.00, so one share is
        // 100.00 with a fee of 2.00, 2% of the amount.
        count.setText("4");
        assertEquals("400.00", text(terms, R.id.assets_debt_transfer_info_amount));
        assertEquals("8.00", text(terms, R.id.assets_debt_transfer_info_serviceFee));
        // Cleared and 1 typed: those of 1 share.
        count.setText("");
        // Clearing the field first makes "1" a fresh entry, not one appended to "4".
        count.setText("1");
        assertEquals("100.00", text(terms, R.id.assets_debt_transfer_info_amount));
        assertEquals("2.00", text(terms, R.id.assets_debt_transfer_info_serviceFee));
        // The icon fills in the whole holding, 10 shares, and that is the amount confirmed.
        terms.findViewById(R.id.assets_debt_transfer_info_icon).performClick();
        assertEquals("10", text(terms, R.id.assets_debt_transfer_info_edit));
        terms.findViewById(R.id.assets_debt_transfer_info_confirm).performClick();
        return (AssetsInputBusinessPasswordActivity) host.next(terms);
    }

    private void enterTradePassword(Activity password, String pwd) {
        ((EditText) password.findViewById(R.id.assets_input_business_passowrd_edit)).setText(pwd);
        password.findViewById(R.id.assets_input_business_passowrd_confirm).performClick();
    }

    @Test
    public void transferWithTradePasswordThenCancelIt() throws Exception {
        Activity password = passwordScreen();
        enterTradePassword(password, "123456");
        host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Each screen's result is handed to the one below it in turn (password, terms,
        // transferable, transfers), so the list screen learns of the transfer.
        steps.returnResult(password, terms);
        steps.returnResult(terms, transferable);
        steps.returnResult(transferable, transfers);
        List<JSONObject> made = HoldingsController.transfersOf(host.server, "demo");
        // The server holds one transfer, covering all 10 shares.
        assertEquals(1, made.size());
        assertEquals(10, made.get(0).getIntValue("shares"));

        // It has left the transferable list and is among the transferring ones.
        host.pass(400);
        // Back on the list, the second CT2000/MT2003 request reloads it, and the list hides
        // because nothing is left to transfer.
        host.waitFor(() -> host.server.requestCount("CT2000/MT2003") == 2
                && transfers.findViewById(R.id.assets_debt_transfer_listview).getVisibility() == View.GONE);
        // The second status tab makes the third request and shows the transfer with 0 of 10 shares
        // taken.
        transfers.findViewById(R.id.status_two_layout).performClick();
        host.pass(400);
        ListView rows = list(transfers, R.id.assets_debt_transfer_listview);
        host.waitFor(() -> host.server.requestCount("CT2000/MT2003") == 3
                && transfers.findViewById(R.id.assets_debt_transfer_listview).getVisibility() == View.VISIBLE);
        View row = steps.row(rows, 0);
        assertEquals("散标D404", text(row, R.id.record_transfering_item_issue));
        assertEquals("0/10", text(row, R.id.record_transfering_item_join_value));

        // Cancelling it gives the shares back to the transferable list.
        row.performClick();
        Activity transferring = host.next(transfers);
        host.waitFor(() -> "散标D404".equals(text(transferring, R.id.assets_debt_transfer_detail_issue)));
        assertEquals("撤销转让", text(transferring, R.id.assets_debt_transfer_detail_confirm));
        transferring.findViewById(R.id.assets_debt_transfer_detail_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        host.waitFor(transferring::isFinishing);
        steps.returnResult(transferring, transfers);
        // After the cancel, the server's record for this transfer has status 8.
        assertEquals(8, HoldingsController.transfersOf(host.server, "demo").get(0).getIntValue("status"));
        host.pass(400);
        host.waitFor(() -> host.server.requestCount("CT2000/MT2003") == 4
                && transfers.findViewById(R.id.assets_debt_transfer_listview).getVisibility() == View.GONE);
        // The first tab makes the fifth request, and the 10 shares are transferable again.
        transfers.findViewById(R.id.status_one_layout).performClick();
        host.pass(400);
        host.waitFor(() -> host.server.requestCount("CT2000/MT2003") == 5
                && transfers.findViewById(R.id.assets_debt_transfer_listview).getVisibility() == View.VISIBLE);
        assertEquals("10", text(steps.row(rows, 0), R.id.record_invert_item_join_value));
    }

    @Test
    public void wrongTradePasswordIsRefused() throws Exception {
        Activity password = passwordScreen();
        enterTradePassword(password, "654321");
        // Trade password 654321 is refused with a toast, the password screen stays open and no
        // transfer is recorded.
        host.waitFor(() -> "交易密码错误".equals(HoldingsSteps.toastText()));
        assertFalse(password.isFinishing());
        assertTrue(HoldingsController.transfersOf(host.server, "demo").isEmpty());
    }
}
