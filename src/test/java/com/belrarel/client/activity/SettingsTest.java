/*
 * Covers the settings paths through SettingsSteps and AccountSteps on a fresh AppHost per test.
 * These are changing the login password and logging in again, refusing a wrong old password,
 * resetting the gesture pattern, both the offered and the forced update, sending feedback, and
 * logging out. Each test taps real views, then polls host.waitFor on AppData, the stub server's
 * records, or the latest dialog or toast. tearDown calls the static SettingsSteps.forgetScreens
 * before host.stop().
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.fragment.LoginFragment;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.LockPatternUtils;
import com.belrarel.client.view.MyAlertDialog;
import com.belrarel.client.view.UpdateProgressDialog;
import com.belrarel.host.AccountSteps;
import com.belrarel.host.AppHost;
import com.belrarel.host.SettingsSteps;
import com.belrarel.stub.server.ProfileController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings, security (login password, gesture), update check, feedback and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private AppHost host;
    private AccountSteps account;
    private SettingsSteps steps;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        account = new AccountSteps(host);
        steps = new SettingsSteps(host);
    }

    @After
    public void tearDown() throws Exception {
        SettingsSteps.forgetScreens();
        host.stop();
    }

    /**
     * Logs in, opens the security screen from settings, then its change-password entry; each open
     * returns the screen its tap started.
     */
    private Activity changePasswordScreen() throws Exception {
        Activity safety = steps.open(steps.settings(steps.loggedIn("demo", "demo1234")), R.id.safeManager);
        return steps.open(safety, R.id.resetPwd);
    }

    /**
     * Fills both fields and taps submit without waiting; callers poll for the toast or the
     * finishing that the server reply brings.
     */
    private void submitPasswords(Activity screen, String oldPassword, String newPassword) {
        ((TextView) screen.findViewById(R.id.oldPwd)).setText(oldPassword);
        ((TextView) screen.findViewById(R.id.newPwd)).setText(newPassword);
        screen.findViewById(R.id.submit).performClick();
    }

    /**
     * Reads the message view of the app's alert dialog; a dialog without dialog_content would fail
     * here with a NullPointerException.
     */
    private static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString();
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        Activity screen = changePasswordScreen();
        // Captured before the change so the relogin can be shown to hand out a different token.
        String token = AppData.token.get();
        submitPasswords(screen, "demo1234", "newpass99");
        host.waitFor(() -> screen.isFinishing());
        assertEquals("修改成功", AccountSteps.toastText());
        // -1 is the logged-out status and 1 is logged in, as the later waits and the log-out test
        // use them.
        assertEquals(-1, AppData.getLoginStatus());

        // The app asks for a login; the old session is over and the new password logs in.
        LoginOrRegistActivity login = (LoginOrRegistActivity) host.next(screen);
        // The login screen may open on either page, so it is switched only when the page shown is
        // not LoginFragment.
        if (!(account.page(login) instanceof LoginFragment)) {
            account.switchPage(login);
        }
        account.submit(login, "demo", "newpass99");
        host.waitFor(() -> AppData.getLoginStatus() == 1);
        assertFalse(token.equals(AppData.token.get()));
        // The new token must also match the server's current session for demo, not merely differ
        // from the old one.
        assertEquals(host.server.sessionTokenOf("demo"), AppData.token.get());
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        Activity screen = changePasswordScreen();
        submitPasswords(screen, "wrong999", "newpass99");
        host.waitFor(() -> "原密码错误".equals(AccountSteps.toastText()));
        // A refused change keeps the screen open and the user logged in.
        assertFalse(screen.isFinishing());
        assertEquals(1, AppData.getLoginStatus());
    }

    @Test
    public void gestureIsResetAfterThePassword() throws Exception {
        Activity gesture = host.login(account.mainScreen(), "demo", "demo1234");
        steps.draw(gesture, 0, 1, 2, 5, 8);
        steps.draw(gesture, 0, 1, 2, 5, 8);
        MainActivityGroup main = (MainActivityGroup) host.next(gesture);
        // The stored pattern is read before the reset so it can be compared afterwards.
        String first = LockPatternUtils.getInstanceLockPattern(gesture).getPattern();

        Activity verify = steps.open(steps.open(steps.settings(main), R.id.safeManager), R.id.resetGusture);
        ((TextView) verify.findViewById(R.id.password)).setText("demo1234");
        Activity reset = steps.open(verify, R.id.submit);
        assertTrue(reset instanceof GesturePasswordActivity);
        assertEquals(21, reset.getIntent().getFlags());
        steps.draw(reset, 6, 7, 8, 5, 2);
        steps.draw(reset, 6, 7, 8, 5, 2);
        assertTrue(reset.isFinishing());
        assertFalse(first.equals(LockPatternUtils.getInstanceLockPattern(reset).getPattern()));

        // The next start asks for the new pattern.
        Activity splash = host.launch();
        // The splash gets the same 3000 pass that AccountSteps.mainScreen uses before the next
        // screen is taken.
        host.pass(3000);
        Activity unlock = host.next(splash);
        steps.draw(unlock, 6, 7, 8, 5, 2);
        assertTrue(host.next(unlock) instanceof MainActivityGroup);
    }

    @Test
    public void offeredUpdateShowsItsDialogLatestShowsNone() throws Exception {
        Activity settings = steps.settings(account.mainScreen());
        Activity about = steps.open(settings, R.id.aboutBelrarel);
        // Opening the about screen makes two version requests by itself, and no dialog follows;
        // waiting for both keeps their replies from racing the taps below.
        host.waitFor(() -> host.server.requestCount("C9000/M9001") == 2);
        assertNull(ShadowDialog.getLatestDialog());
        // Asked, the latest version says so.
        about.findViewById(R.id.updateLayout).performClick();
        host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyAlertDialog);
        assertEquals("已经为最新版本", dialogText(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();

        // A newer version (and newer bank and city lists) on offer.
        ProfileController.offerVersion(host.server, "9.0.0", "0.1.0", 2, 2);
        about.findViewById(R.id.updateLayout).performClick();
        host.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && dialogText(ShadowDialog.getLatestDialog()).equals("发现新版本9.0.0"));
        host.waitFor(() -> AppData.bankVersion.get() == 2 && AppData.cityVersion.get() == 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // The progress dialog is taken as the last shown dialog, read from the shown list after
        // the confirm tap.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog progress = shown.get(shown.size() - 1);
        assertTrue(progress instanceof UpdateProgressDialog);
        // The download ends; what it got is no APK signed like the app, so it is deleted, not installed.
        host.waitFor(() -> !progress.isShowing());
        host.idle();
        // The path is built from the running version name under autoupdate on external storage;
        // the check is that no file stays there.
        File apk = new File(Environment.getExternalStorageDirectory(), "autoupdate/belrarel_" + Util.getVersionName() + ".apk");
        assertFalse(apk.exists());
    }

    @Test
    public void decliningForcedUpdateEndsTheApp() throws Exception {
        MainActivityGroup main = account.mainScreen();
        Activity settings = steps.settings(main);
        // The offer is set before the about screen opens, so the dialog comes from the check made
        // on opening, with no tap on updateLayout.
        ProfileController.offerVersion(host.server, "9.0.0", "9.0.0", 1, 1);
        Activity about = steps.open(settings, R.id.aboutBelrarel);
        host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyAlertDialog);
        // Cancelling finishes every screen from about back to main.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();

        assertTrue(about.isFinishing());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void feedbackIsReceived() throws Exception {
        Activity about = steps.open(steps.settings(account.mainScreen()), R.id.aboutBelrarel);
        Activity feedback = steps.open(about, R.id.feedbackLayout);
        ((TextView) feedback.findViewById(R.id.desc)).setText("希望增加夜间模式");
        ((TextView) feedback.findViewById(R.id.nqe)).setText("13900000000");
        feedback.findViewById(R.id.submit).performClick();
        host.waitFor(feedback::isFinishing);

        // The stub keeps each feedback body it receives; exactly one is expected, with the
        // description under content and the phone number under contactInformation.
        List<com.alibaba.fastjson.JSONObject> received = ProfileController.feedback(host.server);
        assertEquals(1, received.size());
        assertEquals("希望增加夜间模式", received.get(0).getString("content"));
        assertEquals("13900000000", received.get(0).getString("contactInformation"));
    }

    @Test
    public void logOutShowsTheLoggedOutTabs() throws Exception {
        MainActivityGroup main = steps.loggedIn("demo", "demo1234");
        Activity settings = steps.settings(main);
        settings.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // After the confirm, the status becomes -1, the stored token becomes an empty string and
        // the server holds no session for demo.
        host.waitFor(() -> AppData.getLoginStatus() == -1);
        assertTrue(settings.isFinishing());
        assertEquals("", AppData.token.get());
        assertNull(host.server.sessionTokenOf("demo"));

        // Shown again, the More tab has the logged-out header.
        main.findViewById(R.id.tabIcon1).performClick();
        Activity more = steps.moreTab(main);
        assertEquals(View.VISIBLE, more.findViewById(R.id.interationNoLoginHeader).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.interationHeader).getVisibility());
    }
}
