package com.belrarel.host;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.activity.MainActivityGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host side for the money screens: what the phone does between them. It opens the screen an
 * activity asked for and keeps its lifecycle, hands a closed screen's result back to the one that
 * asked for it and brings that one to the front again (onActivityResult, onResume).
 */
public class MoneyScreenSteps {

    private final AppHost host;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /** The request code each opened screen was started with (-1: not for a result). */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private String username;

    public MoneyScreenSteps(AppHost host) {
        this.host = host;
        // Not a first run: the splash goes to the gesture screen.
        AppData.cancheVersionName.set(AppData.versionName.get());
    }

    /**
     * From the launcher to the main screen with the user logged in: splash, gesture screen, main
     * screen, the login screen, a new gesture pattern drawn twice, and the main screen again.
     */
    public MainActivityGroup loggedIn(String username, String password) throws Exception {
        this.username = username;
        Activity splash = host.launch();
        host.pass(3000);
        Activity main = host.next(host.next(splash));
        Activity gesture = host.login(main, username, password);
        forgetStarts(gesture);
        draw(gesture);
        draw(gesture);
        return (MainActivityGroup) open(gesture);
    }

    private void draw(Activity gesture) {
        host.drawPattern(gesture, 0, 1, 2, 5, 8);
    }

    /** The assets tab of the main screen, once it is ready (see assetsShown). */
    public Activity assetsTab(MainActivityGroup group) throws Exception {
        group.findViewById(R.id.tabIcon3).performClick();
        host.idle();
        Activity assets = group.getLocalActivityManager().getCurrentActivity();
        assetsShown(assets);
        return assets;
    }

    /**
     * Waits until the assets tab shows the logged-in user's balance as the server has it now and
     * has stopped refreshing (it ignores taps while it refreshes).
     */
    public void assetsShown(Activity assets) throws Exception {
        String balance = new DecimalFormat("#,##0.00").format(host.server.balanceOf(username));
        SwipeRefreshLayout refresh = assets.findViewById(R.id.plan_refresh_layout);
        host.waitFor(() -> balance.equals(text(assets, R.id.assets_avail_account)) && !refresh.isRefreshing());
    }

    /** Taps a view of the screen and opens the screen that the tap (or its server reply) asks for. */
    public Activity tap(Activity screen, int id) throws Exception {
        return tap(screen, screen.findViewById(id));
    }

    public Activity tap(Activity screen, View view) throws Exception {
        forgetStarts(screen);
        view.performClick();
        return open(screen);
    }

    /** Drops the record of screens asked for earlier and never opened. */
    public void forgetStarts(Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        while (shadow.getNextStartedActivityForResult() != null) {
            shadow.getNextStartedActivity();
        }
    }

    /** Opens the screen that from asked for last, waiting for it to ask; keeps its lifecycle. */
    @SuppressWarnings("unchecked")
    public Activity open(Activity from) throws Exception {
        final ShadowActivity shadow = shadowOf(from);
        host.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        shadow.getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, started.intent).setup();
        host.idle();
        controllers.put(controller.get(), controller);
        requestCodes.put(controller.get(), started.requestCode);
        return controller.get();
    }

    /**
     * The closed screen's result goes back to the screen that opened it for a result, which then
     * comes to the front again.
     */
    public void back(Activity closed, Activity caller) throws Exception {
        host.idle();
        Integer requestCode = requestCodes.get(closed);
        if (requestCode != null && requestCode >= 0) {
            shadowOf(caller).callOnActivityResult(requestCode, shadowOf(closed).getResultCode(),
                    shadowOf(closed).getResultIntent());
        }
        ActivityController<? extends Activity> c = controllers.get(caller);
        if (c != null && !caller.isFinishing()) {
            c.pause().resume();
        }
        host.idle();
    }

    /** Taps the row of a list that shows this text and opens the screen the row asks for. */
    public Activity tapRow(Activity screen, AdapterView<?> list, String text) throws Exception {
        final int[] at = {-1};
        host.waitFor(() -> (at[0] = rowShowing(list, text)) >= 0);
        forgetStarts(screen);
        list.getAdapter().getView(at[0], null, list).performClick();
        return open(screen);
    }

    /** Taps the row of a list that shows this text; fails when no row does. */
    public void pick(AdapterView<?> list, String text) throws Exception {
        final int[] at = {-1};
        try {
            host.waitFor(() -> (at[0] = rowShowing(list, text)) >= 0);
        } catch (AssertionError timeout) {
            throw new AssertionError("no row shows " + text);
        }
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
        host.idle();
    }

    private static int rowShowing(AdapterView<?> list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Keeps the main looper running for a while, for replies that change nothing on screen. */
    public void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            host.idle();
            Thread.sleep(10);
        }
    }

    /** Waits until a TextView of the screen shows this text (server replies arrive on the looper). */
    public void waitForText(Activity screen, int id, String expected) throws Exception {
        try {
            host.waitFor(() -> screen.findViewById(id) != null && expected.equals(text(screen, id)));
        } catch (AssertionError timeout) {
            throw new AssertionError("expected \"" + expected + "\" but the screen shows \""
                    + (screen.findViewById(id) == null ? null : text(screen, id)) + "\"");
        }
    }

    /** The text of the last toast (the app's toasts carry their text in their own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        TextView info = t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.TextViewInfo);
        return info != null ? info.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The text of a TextView of the screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
