/*
 * Registers a new mobile through the login/register screen against the embedded server, then
 * checks that app and server agree on the new user. registerPage opens the screen and asserts it
 * starts on the register page. phoneScreen submits mobile and password and returns the phone
 * screen once a new code request is counted, and submitCode types a code and submits it. The tests
 * chain them in that order, reading the SMS and image codes the user would receive from the
 * server's records. A login status of 1 means logged in and -1 logged out, as the assertions use
 * them.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.fragment.RegisterFragment;
import com.belrarel.client.manager.UserInfoManager;
import com.belrarel.host.AccountSteps;
import com.belrarel.host.AppHost;
import com.belrarel.host.SettingsSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering a new user from the login/register screen the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * The server's code, user and session lookups are keyed by this mobile; the phone screen masks
     * it to 139****5678, keeping the first three and last four digits.
     */
    private static final String MOBILE = "13912345678";
    private static final String PASSWORD = "abc12345";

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

    /** The login/register screen opens on the register page. */
    private LoginOrRegistActivity registerPage(MainActivityGroup main) throws Exception {
        LoginOrRegistActivity screen = steps.openLoginOrRegister(main);
        assertTrue(steps.page(screen) instanceof RegisterFragment);
        return screen;
    }

    /** Mobile and password pass C2000/M2001; the phone screen asks for an SMS code (C2000/M2002). */
    private RegisterPhoneActivity phoneScreen(LoginOrRegistActivity screen) throws Exception {
        // The count is taken before the submit, so the wait below looks for a request beyond it
        // and a second call in the same test does not return on the first call's request.
        int sent = host.server.smsCount(MOBILE);
        steps.submit(screen, MOBILE, PASSWORD);
        // The next activity is taken only after the server has replied to the submit.
        Activity phone = steps.nextAfterReply(screen);
        host.waitFor(() -> host.server.requestCount("C2000/M2002") > sent);
        return (RegisterPhoneActivity) phone;
    }

    private void submitCode(Activity phone, String code) {
        ((EditText) phone.findViewById(R.id.authCode)).setText(code);
        phone.findViewById(R.id.submit).performClick();
    }

    @Test
    public void registerLogOutAndLogInAsTheNewUser() throws Exception {
        MainActivityGroup main = steps.mainScreen();
        // The More tab, once shown, follows the login state (messages 100001/100002).
        Activity more = steps.moreTab(main);
        RegisterPhoneActivity phone = phoneScreen(registerPage(main));
        assertEquals("139****5678", ((TextView) phone.findViewById(R.id.number)).getText().toString());

        // An inviter's code (C2000/M2011) is replaced by the inviter's masked mobile.
        EditText invite = phone.findViewById(R.id.invite_code_et);
        // The invite field stays hidden until the have-invite link is tapped.
        assertFalse(invite.isShown());
        phone.findViewById(R.id.tv_have_invset).performClick();
        assertTrue(invite.isShown());
        invite.setText(host.server.inviteCodeOf("demo"));
        // The typed code makes the screen look up the inviter and replace the field's text with
        // that user's masked mobile, 138****0000 for demo.
        host.waitFor(() -> "138****0000".equals(invite.getText().toString()));

        submitCode(phone, host.server.lastSmsCode(MOBILE));
        // Registration logs the user in at once, and the next screen is the gesture password
        // setup.
        host.waitFor(() -> AppData.getLoginStatus() == 1);
        assertTrue(host.next(phone) instanceof GesturePasswordActivity);
        assertEquals("注册成功", AccountSteps.toastText());
        assertTrue(host.server.hasUser(MOBILE));
        assertEquals(MOBILE, AppData.userName.get());
        // The user record stored on the device, keyed by the new user id, carries the same mobile.
        assertEquals(MOBILE, new UserInfoManager(phone).getUserItem(AppData.getUserId()).getMobile());

        // Log out: More tab → settings → 退出.
        // The tab reloads when shown (100029) and ignores taps until its reply is in.
        new SettingsSteps(host).moreTab(main);
        more.findViewById(R.id.setting).performClick();
        Activity settings = host.next(more);
        settings.findViewById(R.id.logout).performClick();
        // Logout asks for confirmation in a dialog; its confirm button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        host.waitFor(() -> AppData.getLoginStatus() == -1);
        // The server drops the session token at logout.
        assertNull(host.server.sessionTokenOf(MOBILE));

        // Log in as the new user.
        LoginOrRegistActivity screen = steps.openLoginOrRegister(main);
        // The screen opens on the register page, so it is switched to the login page before
        // submitting.
        steps.switchPage(screen);
        steps.submit(screen, MOBILE, PASSWORD);
        host.waitFor(() -> AppData.getLoginStatus() == 1);
        assertTrue(host.next(screen) instanceof GesturePasswordActivity);
        assertEquals(MOBILE, AppData.userName.get());
        // The token the app stores is the one the server issued for this login.
        assertEquals(host.server.sessionTokenOf(MOBILE), AppData.token.get());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        RegisterPhoneActivity phone = phoneScreen(registerPage(steps.mainScreen()));
        // The wrong code always differs from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        submitCode(phone, "000000".equals(host.server.lastSmsCode(MOBILE)) ? "111111" : "000000");
        // Waiting on both the verify-request count and the toast ties the refusal to that single
        // request.
        host.waitFor(() -> host.server.requestCount("C2000/M2003") == 1 && "验证码错误".equals(AccountSteps.toastText()));
        // After the refusal the phone screen stays open, no user exists and the app is still
        // logged out.
        assertFalse(phone.isFinishing());
        assertFalse(host.server.hasUser(MOBILE));
        assertEquals(-1, AppData.getLoginStatus());
    }

    /** A second SMS code for the same mobile needs the image code (-2 → captcha screen). */
    @Test
    public void secondCodeNeedsTheImageCode() throws Exception {
        LoginOrRegistActivity screen = registerPage(steps.mainScreen());
        RegisterPhoneActivity first = phoneScreen(screen);
        // Back finishes the first phone screen and leaves the register page, so the same submit
        // can run again.
        first.findViewById(R.id.back).performClick();
        assertTrue(first.isFinishing());

        RegisterPhoneActivity phone = phoneScreen(screen);
        // The second code request for the same mobile is answered with -2, and the phone screen
        // opens the captcha screen.
        Activity captcha = steps.nextAfterReply(phone);
        assertTrue(captcha instanceof RegisterVerifyCaptchaActivity);
        host.waitFor(() -> host.server.lastImageCode(MOBILE) != null);
        ((EditText) captcha.findViewById(R.id.et_captcha)).setText(host.server.lastImageCode(MOBILE));
        captcha.findViewById(R.id.confirm_captaha).performClick();
        host.waitFor(captcha::isFinishing);

        // The captcha screen's result is handed to the phone screen by hand through its shadow;
        // only then does the second SMS go out, raising the count to 2.
        shadowOf(phone).receiveResult(captcha.getIntent(), shadowOf(captcha).getResultCode(), shadowOf(captcha).getResultIntent());
        host.waitFor(() -> host.server.smsCount(MOBILE) == 2);
        submitCode(phone, host.server.lastSmsCode(MOBILE));
        host.waitFor(() -> AppData.getLoginStatus() == 1);
        assertTrue(host.server.hasUser(MOBILE));
    }
}
