package com.belrarel.host;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.activity.MainActivityGroup;
import com.gartario.libs.xutil.ThreadUtil;

import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the More tab, profile and settings jobs as a user takes them: the More tab once its
 * reply is in, the settings screen behind its header, the screens their rows open.
 */
public class SettingsSteps {

    private final AppHost host;
    private final AccountSteps account;

    public SettingsSteps(AppHost host) {
        this.host = host;
        this.account = new AccountSteps(host);
    }

    /** The main screen with this user logged in; the gesture screen the login asks for is left. */
    public MainActivityGroup loggedIn(String username, String password) throws Exception {
        MainActivityGroup main = account.mainScreen();
        host.login(main, username, password);
        return main;
    }

    /** Shows the More tab (message 100029 reloads it) and waits until its C3000/M3003 refresh is over. */
    public Activity moreTab(MainActivityGroup main) throws Exception {
        Activity more = account.moreTab(main);
        SwipeRefreshLayout refresh = more.findViewById(R.id.interaction_refresh_layout);
        // The spinner goes off 500 ms after the reply; taps are ignored until the reply is in.
        host.waitFor(() -> {
            host.pass(100);
            return !refresh.isRefreshing();
        });
        return more;
    }

    /** The settings screen, opened from the More tab's header (logged in or not). */
    public Activity settings(MainActivityGroup main) throws Exception {
        Activity more = moreTab(main);
        return open(more, AppData.getLoginStatus() == 1 ? R.id.setting : R.id.no_login_setting);
    }

    /** Taps the view and returns the screen it opens, once a server reply (if any) has opened it. */
    public Activity open(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return host.next(from);
    }

    /** Draws through the given cells (0..8, row by row) on a gesture screen with one finger. */
    public void draw(Activity gesture, int... cells) {
        host.drawPattern(gesture, cells);
    }

    /**
     * Unregisters every screen from the app's message bus (ThreadUtil). The host never destroys a
     * test's screens, so they would otherwise answer later tests' messages (a login, 100029) with
     * requests of their own, whose replies could land in another test.
     */
    public static void forgetScreens() throws Exception {
        Field field = ThreadUtil.class.getDeclaredField("listeners");
        field.setAccessible(true);
        Map<?, ?> listeners = (Map<?, ?>) field.get(null);
        synchronized (listeners) {
            listeners.clear();
        }
    }
}
