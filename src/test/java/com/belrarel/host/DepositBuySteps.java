package com.belrarel.host;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.activity.MainActivityGroup;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Steps of the deposit-plan and reservation tests: from the launcher to the main
 * screen with the seeded user logged in, and taps into the main screen's tabs, lists and dialogs.
 */
public class DepositBuySteps {

    private final AppHost host;

    public DepositBuySteps(AppHost host) {
        this.host = host;
    }

    /** Launcher → gesture screen → main screen → login → new pattern → main screen. */
    public MainActivityGroup mainScreenLoggedIn() throws Exception {
        AppData.cancheVersionName.set(AppData.versionName.get());
        Activity splash = host.launch();
        host.pass(3000);
        Activity main = host.next(host.next(splash));
        Activity gesture = host.login(main, "demo", "demo1234");
        draw(gesture, 0, 1, 2, 5, 8);
        draw(gesture, 0, 1, 2, 5, 8);
        Activity again = host.next(gesture);
        assertTrue(again instanceof MainActivityGroup);
        return (MainActivityGroup) again;
    }

    private void draw(Activity gesture, int... cells) {
        host.drawPattern(gesture, cells);
    }

    /** Taps tab 1..4 and returns the tab's activity. */
    public Activity tab(MainActivityGroup group, int number) {
        int[] tabs = {R.id.tabIcon1, R.id.tabIcon2, R.id.tabIcon3, R.id.tabIcon4};
        group.findViewById(tabs[number - 1]).performClick();
        host.idle();
        return group.getLocalActivityManager().getCurrentActivity();
    }

    /** Lets time pass until the list shows the row, then taps the row its adapter builds for position. */
    public void tapRow(ListView list, int position) throws Exception {
        host.waitFor(() -> {
            host.pass(100);
            return list.getAdapter() != null
                    && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount() + position;
        });
        ListAdapter adapter = list.getAdapter();
        adapter.getView(list.getHeaderViewsCount() + position, null, list).performClick();
    }

    /** Lets the app's delayed posts run until a dialog of that class is showing. */
    public Dialog dialog(Class<? extends Dialog> cls) throws Exception {
        host.waitFor(() -> {
            host.pass(100);
            Dialog d = ShadowDialog.getLatestDialog();
            return cls.isInstance(d) && d.isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view in root that shows exactly this text. */
    public void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        v.performClick();
        host.idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
