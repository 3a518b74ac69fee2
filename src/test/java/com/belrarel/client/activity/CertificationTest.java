/*
 * Runs the withdraw and recharge entry flows of a user with neither identity check nor trade
 * password, against the host's local server under Robolectric. The first test walks the gate
 * screen through both binding flows and back, checking the toasts and the gate's labels after each
 * return; the second checks which ID numbers are stopped on the device and which reach the server.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.widget.EditText;

import com.belrarel.client.R;
import com.belrarel.host.AppHost;
import com.belrarel.host.MoneyScreenSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belrarel.host.MoneyScreenSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A user without identity check and trade password asks to withdraw; the gate screen
 * sends them through the certification and the trade-password screens, then on to withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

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

    /**
     * Logs in as newbie, whose account has nothing bound, and opens the assets tab; both tests
     * start from here.
     */
    private Activity assetsTabOfNewUser() throws Exception {
        return steps.assetsTab(steps.loggedIn("newbie", "newbie123"));
    }

    @Test
    public void certifyAndSetTradePasswordThenWithdraw() throws Exception {
        Activity gate = steps.tap(assetsTabOfNewUser(), R.id.assets_withdraw);
        assertTrue(gate instanceof AssetsCheckBuildInfoActivity);
        assertEquals("身份证信息绑定", text(gate, R.id.idcard_label));
        assertEquals("交易密码绑定", text(gate, R.id.pwd_label));

        // Name and id number.
        Activity certify = steps.tap(gate, R.id.idcard_icon);
        // The daily-limit text appears once the certification screen has loaded, so the fields are
        // typed only after it.
        steps.waitForText(certify, R.id.num_count, "每天最多认证3次");
        ((EditText) certify.findViewById(R.id.assets_certification_name)).setText("李四");
        ((EditText) certify.findViewById(R.id.assets_certification_idcard)).setText("110101199202023456");
        certify.findViewById(R.id.assets_certification_confirm).performClick();
        // On success the screen closes itself; the toast is read only after that.
        host.waitFor(certify::isFinishing);
        assertEquals("验证成功", MoneyScreenSteps.toast());
        steps.back(certify, gate);
        // Once back on top, the gate relabels its identity item.
        assertEquals("身份证信息已绑定", text(gate, R.id.idcard_label));

        // The user's mobile, the SMS code, the login password and the new trade password.
        Activity phone = steps.tap(gate, R.id.pwd_icon);
        ((EditText) phone.findViewById(R.id.edit_number)).setText("13700000001");
        Activity code = steps.tap(phone, R.id.submit_tran);
        // The code screen masks the middle of the number; the code typed next is read from the
        // local server's record of the last SMS sent to that number.
        assertEquals("137****0001", text(code, R.id.show_phone));
        ((EditText) code.findViewById(R.id.edittext)).setText(host.server.lastSmsCode("13700000001"));
        Activity password = steps.tap(code, R.id.submit);
        ((EditText) password.findViewById(R.id.assets_set_business_login_password)).setText("newbie123");
        ((EditText) password.findViewById(R.id.assets_set_business_new_businessPassword)).setText("246810");
        password.findViewById(R.id.assets_set_business_password_submit).performClick();
        host.waitFor(password::isFinishing);
        assertEquals("修改成功", MoneyScreenSteps.toast());
        steps.back(password, code);
        // A successful password change also closes the code and phone screens as each one comes
        // back on top.
        assertTrue(code.isFinishing());
        steps.back(code, phone);
        assertTrue(phone.isFinishing());

        // Both bound: the gate hands over to withdrawal.
        steps.forgetStarts(gate);
        // The gate's recorded starts were cleared just before this return, so the screen found by
        // open(gate) is the one it starts now, not a binding screen it started earlier.
        steps.back(phone, gate);
        assertTrue(steps.open(gate) instanceof AssetsWithdrawNewActivity);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void invalidIdNumberIsRejected() throws Exception {
        // Not verified: 充值 opens the certification first.
        Activity certify = steps.tap(assetsTabOfNewUser(), R.id.assets_recharge);
        assertTrue(certify instanceof AssetsCertificationActivity);
        ((EditText) certify.findViewById(R.id.assets_certification_name)).setText("李四");
        EditText idNo = certify.findViewById(R.id.assets_certification_idcard);

        // 14 characters: refused on the device with a toast, and no certification request reaches
        // the server.
        idNo.setText("11010119920202");
        certify.findViewById(R.id.assets_certification_confirm).performClick();
        assertEquals("身份证号输入错误", MoneyScreenSteps.toast());
        assertEquals(0, host.server.requestCount("C3000/M3002"));

        // 18 characters pass the local check, so the server answers; its mismatch reply counts
        // down the three daily attempts and leaves the screen open.
        idNo.setText("11010119920202345A");
        certify.findViewById(R.id.assets_certification_confirm).performClick();
        host.waitFor(() -> "姓名与身份证号不匹配，今日还可认证2次".equals(MoneyScreenSteps.toast()));
        assertTrue(!certify.isFinishing());
    }
}
