/*
 * Drives the forgot-password flow in Robolectric against an in-process AppHost and its server,
 * reaching the screen through the login page and typing into the real views. Each test builds a
 * new host in setUp and stops it in tearDown, so SMS codes and request counts start over for every
 * test. The main test walks through account entry, SMS code and new password, then checks that
 * only the new password logs in. The others check the email branch and that a wrong image code is
 * refused before any request is sent.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.widget.EditText;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.fragment.LoginFragment;
import com.belrarel.client.view.CodeImageView;
import com.belrarel.client.view.LoginErrorAlertDialog;
import com.belrarel.host.AccountSteps;
import com.belrarel.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Forgot password, from the login page's "忘记密码" link. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    /**
     * Owns the server that the tests read SMS codes and request counts from.
     */
    private AppHost host;
    private AccountSteps steps;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new AccountSteps(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Main screen → login page → 忘记密码. */
    private ForgetPasswordActivity forgetPasswordScreen() throws Exception {
        // Opens the login-or-register screen from the main screen and switches its page before the
        // link is clicked; host.next then returns the activity that the click started.
        LoginOrRegistActivity screen = steps.openLoginOrRegister(steps.mainScreen());
        steps.switchPage(screen);
        screen.findViewById(R.id.forgetPwd).performClick();
        return (ForgetPasswordActivity) host.next(screen);
    }

    /** Types the account and the image code drawn on the screen (or the given one), then submits. */
    private void submit(Activity forget, String account, String imageCode) {
        ((EditText) forget.findViewById(R.id.edittext)).setText(account);
        ((EditText) forget.findViewById(R.id.image_code)).setText(imageCode);
        forget.findViewById(R.id.submit).performClick();
    }

    /**
     * Reads the code the CodeImageView drew, so a test can type the right image code without
     * reading the picture.
     */
    private String drawnCode(Activity forget) {
        return ((CodeImageView) forget.findViewById(R.id.image_check)).getCode();
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        ForgetPasswordActivity forget = forgetPasswordScreen();
        // A mobile number with the correct image code leads to the phone-code screen once the
        // server has replied.
        submit(forget, "13800000000", drawnCode(forget));
        Activity phone = steps.nextAfterReply(forget);
        assertTrue(phone instanceof ForgetPwdPhoneActivity);

        ((EditText) phone.findViewById(R.id.editText)).setText(host.server.lastSmsCode("13800000000"));
        // The SMS code is taken from the server's record for this number, where a real user would
        // read it from the message.
        phone.findViewById(R.id.submit).performClick();
        Activity reset = steps.nextAfterReply(phone);
        assertTrue(reset instanceof ResetPasswordActivity);

        ((EditText) reset.findViewById(R.id.password)).setText("newpass99");
        ((EditText) reset.findViewById(R.id.confirmPassword)).setText("newpass99");
        reset.findViewById(R.id.submit).performClick();
        Activity login = steps.nextAfterReply(reset);
        assertEquals("修改成功", AccountSteps.toastText());
        assertTrue(steps.page((LoginOrRegistActivity) login) instanceof LoginFragment);

        // The old password must now fail: the login error dialog shows and the login status stays
        // -1. The new one then brings the status to 1 for user "demo".
        steps.submit((LoginOrRegistActivity) login, "demo", "demo1234");
        host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginErrorAlertDialog);
        assertEquals(-1, AppData.getLoginStatus());
        steps.submit((LoginOrRegistActivity) login, "demo", "newpass99");
        host.waitFor(() -> AppData.getLoginStatus() == 1);
        assertEquals("demo", AppData.userName.get());
    }

    @Test
    public void emailAccountGoesToTheEmailScreen() throws Exception {
        ForgetPasswordActivity forget = forgetPasswordScreen();
        submit(forget, "demo@example.com", drawnCode(forget));
        assertTrue(steps.nextAfterReply(forget) instanceof ForgetPwdEmailActivity);
    }

    @Test
    public void wrongImageCodeIsCaughtOnTheScreen() throws Exception {
        ForgetPasswordActivity forget = forgetPasswordScreen();
        String drawn = drawnCode(forget);
        // Picks a code that cannot match: "zzzz", unless the drawn code equals it ignoring case,
        // in which case "yyyy".
        submit(forget, "demo", "zzzz".equalsIgnoreCase(drawn) ? "yyyy" : "zzzz");
        assertEquals("校验码输入有误", AccountSteps.toastText());
        // A refused code makes the image redraw, and a count of 0 for C2000/M2006 shows the check
        // happened on the screen without a request.
        assertNotEquals(drawn, drawnCode(forget));
        assertEquals(0, host.server.requestCount("C2000/M2006"));
    }
}
