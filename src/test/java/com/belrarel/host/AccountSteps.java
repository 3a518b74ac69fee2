package com.belrarel.host;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.activity.GesturePasswordActivity;
import com.belrarel.client.activity.LoginOrRegistActivity;
import com.belrarel.client.activity.MainActivityGroup;
import com.belrarel.client.fragment.LoginBaseFragment;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the account jobs (log in, register, forgot password) as a user takes them: from the
 * launcher to the main screen, a tab's link that asks for a login, the login/register page.
 */
public class AccountSteps {

    private final AppHost host;

    public AccountSteps(AppHost host) {
        this.host = host;
    }

    /** Launcher → splash → gesture screen (logged out) → main screen. */
    public MainActivityGroup mainScreen() throws Exception {
        AppData.cancheVersionName.set(AppData.versionName.get());
        Activity splash = host.launch();
        host.pass(3000);
        Activity gesture = host.next(splash);
        assertTrue(gesture instanceof GesturePasswordActivity);
        Activity main = host.next(gesture);
        assertTrue(main instanceof MainActivityGroup);
        return (MainActivityGroup) main;
    }

    /** The More tab (tab 4) of the main screen. */
    public Activity moreTab(MainActivityGroup main) {
        main.findViewById(R.id.tabIcon4).performClick();
        host.idle();
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** The assets tab (tab 3) of the main screen. */
    public Activity assetsTab(MainActivityGroup main) throws Exception {
        main.findViewById(R.id.tabIcon3).performClick();
        host.idle();
        Activity assets = main.getLocalActivityManager().getCurrentActivity();
        // The tab ignores taps while it loads (C3000/M3001).
        SwipeRefreshLayout loading = assets.findViewById(R.id.plan_refresh_layout);
        host.waitFor(() -> host.server.requestCount("C3000/M3001") > 0 && !loading.isRefreshing());
        return assets;
    }

    /**
     * Taps the assets tab's red-packet cell, which asks a logged-out user to log in: the
     * login/register screen, which opens on registering.
     */
    public LoginOrRegistActivity openLoginOrRegister(MainActivityGroup main) throws Exception {
        Activity assets = assetsTab(main);
        assets.findViewById(R.id.assets_redbag_layout_left).performClick();
        return (LoginOrRegistActivity) host.next(assets);
    }

    /** The page (LoginFragment or RegisterFragment) the screen shows. */
    public LoginBaseFragment page(LoginOrRegistActivity screen) {
        return (LoginBaseFragment) screen.getSupportFragmentManager().findFragmentById(R.id.loginmangerContent);
    }

    /** Taps the link that switches between the login and the register page. */
    public void switchPage(LoginOrRegistActivity screen) {
        screen.findViewById(R.id.tv_other).performClick();
        host.idle();
    }

    /** Runs the looper until from asks for a screen (a server reply opens it), then starts it. */
    public Activity nextAfterReply(Activity from) throws Exception {
        host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return host.next(from);
    }

    /** The text of the last toast (the app's toasts are a custom view), or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }

    /** Types the user name and password into the shown page and taps its submit button. */
    public void submit(LoginOrRegistActivity screen, String username, String password) {
        ((EditText) screen.findViewById(R.id.etUserName)).setText(username);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        screen.findViewById(R.id.ll_submit).performClick();
    }
}
