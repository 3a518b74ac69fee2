/*
 * Walks one withdrawal from the assets tab through MoneyScreenSteps. It covers the amount check,
 * binding a new card through the bank, region and branch pickers, a wrong and then a right trade
 * password, and the result screen. It ends by cancelling the withdrawal in the progress list. The
 * stub server's balance for demo is checked at each money step: unchanged after the wrong
 * password, 1000 lower after success, and back to 10000 after the cancel.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.belrarel.client.R;
import com.belrarel.host.AppHost;
import com.belrarel.host.MoneyScreenSteps;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.belrarel.host.MoneyScreenSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Withdraw from the assets tab to a card bound on the way (bank and region pickers from the
 * app's own tables, branches from the server), the balance drops, the withdrawal shows in
 * progress and is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private AppHost host;
    private MoneyScreenSteps steps;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new MoneyScreenSteps(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void withdrawToANewCardThenCancel() throws Exception {
        Activity assets = steps.assetsTab(steps.loggedIn("demo", "demo1234"));
        Activity withdraw = steps.tap(assets, R.id.assets_withdraw);
        assertTrue(withdraw instanceof AssetsWithdrawNewActivity);
        steps.waitForText(withdraw, R.id.assetsBindCardViewHisagetoMoneyTv, "10,000.00");
        // A lone decimal point is no amount: the add-card tile asks for one.
        ((EditText) withdraw.findViewById(R.id.assetsBindCardViewHisagetoEdit)).setText(".");
        // With "." as the amount, tapping the add-card tile only raises the missing-amount toast
        // and opens nothing.
        withdraw.findViewById(R.id.rechargeContainer).performClick();
        assertEquals("请输入提现金额", MoneyScreenSteps.toast());
        ((EditText) withdraw.findViewById(R.id.assetsBindCardViewHisagetoEdit)).setText("1000");

        // No card yet: 提现 opens the add-card form.
        Activity addCard = steps.tap(withdraw, R.id.submit);
        assertTrue(addCard instanceof AssetsAddCreditActivity);
        // The holder field is filled by the form itself, and the test waits for it before using
        // the pickers.
        steps.waitForText(addCard, R.id.bank_add_username, "张三");
        Activity banks = steps.tap(addCard, R.id.bank_add_bank);
        steps.pick((ListView) banks.findViewById(R.id.assets_choose_bank_listview), "工商银行");
        steps.back(banks, addCard);
        assertEquals("工商银行", text(addCard, R.id.bank_add_bankname));
        Activity region = steps.tap(addCard, R.id.bank_add_address);
        // The region picker has two lists, province on the left and city on the right; only the
        // city name is shown back on the form.
        steps.pick((ListView) region.findViewById(R.id.lvLeft), "浙江省");
        steps.pick((ListView) region.findViewById(R.id.lvRight), "杭州市");
        steps.back(region, addCard);
        assertEquals("杭州市", text(addCard, R.id.bank_add_addressname));
        Activity branches = steps.tap(addCard, R.id.bank_add_child_search);
        steps.pick((ListView) branches.findViewById(R.id.bank_child_list), "工商银行杭州市人民路支行");
        steps.back(branches, addCard);
        ((EditText) addCard.findViewById(R.id.bank_add_codeet)).setText("6222020200009876543");
        ((EditText) addCard.findViewById(R.id.bank_add_phone_et)).setText("13800000000");

        Activity confirm = steps.tap(addCard, R.id.bank_add_card);
        assertTrue(confirm instanceof AssetsWithdrawConfirmActivity);
        // The typed 1000 comes back formatted with a thousands separator and two decimals, as
        // 1,000.00.
        assertEquals("1,000.00", text(confirm, R.id.assets_business_password_actual_money));
        assertEquals("本月还可免费提现3次", text(confirm, R.id.tv_withdraw_desc));
        EditText password = confirm.findViewById(R.id.assets_business_password_input);
        password.setText("654321");
        confirm.findViewById(R.id.assets_business_password_next).performClick();
        host.waitFor(() -> "交易密码错误".equals(MoneyScreenSteps.toast()));
        // The refused password leaves the balance at its starting 10000.
        assertEquals(10000.0, host.server.balanceOf("demo"), 0.001);
        password.setText("123456");
        Activity done = steps.tap(confirm, R.id.assets_business_password_next);
        assertTrue(done instanceof AssetsWithdrawResultActivity);
        assertEquals("预计1-2个工作日到账", text(done, R.id.tv_estimate_time));
        // 10000 less the 1000 withdrawn leaves 9000.
        assertEquals(9000.0, host.server.balanceOf("demo"), 0.001);

        // 完成 goes back to the main screen, whose assets tab shows the lower balance.
        done.findViewById(R.id.assets_take_money_result_finish).performClick();
        // Waits for the assets tab to show again before its balance label is read.
        steps.assetsShown(assets);
        assertEquals("9,000.00", text(assets, R.id.assets_avail_account));

        // The withdrawal is in progress and can be cancelled.
        withdraw = steps.tap(assets, R.id.assets_withdraw);
        Activity progress = steps.tap(withdraw, R.id.assets_take_money_progress);
        ExpandableListView list = ((PullToRefreshExpandableListView) progress
                .findViewById(R.id.assets_take_money_progress_listview)).getRefreshableView();
        // The list fills only after its reply arrives, so the test waits for the single group of
        // this one withdrawal.
        host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        ExpandableListAdapter rows = list.getExpandableListAdapter();
        // Views are asked straight from the adapter with no view to reuse, so reading them again
        // after the cancel shows the changed data.
        View group = rows.getGroupView(0, false, null, list);
        assertEquals("1,000.00", rowText(group, R.id.privce_item));
        assertEquals("可撤销", rowText(group, R.id.cancle));
        View child = rows.getChildView(0, 0, true, null, list);
        assertEquals("提现申请提交成功", rowText(child, R.id.item_title));
        child.findViewById(R.id.cancle_item).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog_cancel button is the one that goes on with the cancellation, as the wait that
        // follows shows.
        ask.findViewById(R.id.dialog_cancel).performClick();
        host.waitFor(() -> "提现失败".equals(rowText(rows.getGroupView(0, false, null, list), R.id.cancle)));
        assertEquals("用户取消提现", rowText(rows.getChildView(0, 0, true, null, list), R.id.item_title));
        assertEquals(10000.0, host.server.balanceOf("demo"), 0.001);
    }

    /**
     * TextView is fully qualified because this file does not import it.
     */
    private static String rowText(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
