/*
 * Covers logging in from the main screen's login-or-register screen with a good password, a wrong
 * one and an empty user name. AccountSteps opens the screens and fills the form. AppData's login
 * status, user name and token show the outcome, and the server's request counts show whether the
 * app called it at all.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.fragment.LoginFragment;
import com.belrarel.client.manager.UserInfoManager;
import com.belrarel.client.model.UserInfo;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in where the main screen asks for it (the assets tab's red-packet cell). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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

    /**
     * Opens the login-or-register screen from the main screen and switches it to the login page.
     * It fails early if the page shown is not a LoginFragment.
     */
    private LoginOrRegistActivity loginPage() throws Exception {
        MainActivityGroup main = steps.mainScreen();
        LoginOrRegistActivity screen = steps.openLoginOrRegister(main);
        steps.switchPage(screen);
        assertTrue(steps.page(screen) instanceof LoginFragment);
        return screen;
    }

    @Test
    public void loginStoresUserAndAsksForGesture() throws Exception {
        MainActivityGroup main = steps.mainScreen();
        // The More tab is opened before logging in so that the test can later check that its
        // header switched to the logged-in user without reopening it.
        Activity more = steps.moreTab(main);
        LoginOrRegistActivity screen = steps.openLoginOrRegister(main);
        steps.switchPage(screen);
        steps.submit(screen, "demo", "demo1234");
        // Login completes asynchronously, so the test waits for the status to become 1 before
        // checking what was stored.
        host.waitFor(() -> AppData.getLoginStatus() == 1);

        // After a successful login the app moves on to the gesture screen and finishes the login
        // screen.
        Activity next = host.next(screen);
        assertTrue(next instanceof GesturePasswordActivity);
        assertTrue(screen.isFinishing());
        assertEquals("demo", AppData.userName.get());
        UserInfo user = new UserInfoManager(screen).getUserItem(AppData.getUserId());
        assertEquals("demo", user.getUsername());
        // The stored token must be the one the server issued for this user's session.
        assertEquals(host.server.sessionTokenOf("demo"), AppData.token.get());
        // Message 100002: the More tab now shows the logged-in header with the stored user.
        assertEquals("13800000000", ((TextView) more.findViewById(R.id.userphone)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginOrRegistActivity screen = loginPage();
        steps.submit(screen, "demo", "wrong999");
        host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginErrorAlertDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用户名或密码错误", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // A failed login leaves the status at -1 and the login screen open.
        assertEquals(-1, AppData.getLoginStatus());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyUserNameIsCaughtOnTheScreen() throws Exception {
        LoginOrRegistActivity screen = loginPage();
        steps.submit(screen, "", "demo1234");
        // host.idle() is enough here, because an empty name is refused before any request and
        // there is nothing to wait for.
        host.idle();

        assertTrue(screen.findViewById(R.id.etUserName).hasFocus());
        // Zero requests to either endpoint shows that the check ran on the screen before anything
        // was sent.
        assertEquals(0, host.server.requestCount("C2000/M2004"));
        assertEquals(0, host.server.requestCount("C1000/M1001"));
    }
}
