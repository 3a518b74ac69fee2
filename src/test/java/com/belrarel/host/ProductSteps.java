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
import com.belrarel.client.activity.BelrarelActivity;
import com.belrarel.client.activity.MainActivityGroup;
import com.belrarel.client.view.JoinConfirmDialog;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** A user's steps to a product: the home tab after login, a product row, the buy confirm dialog. */
public class ProductSteps {

    private final AppHost host;

    public ProductSteps(AppHost host) {
        this.host = host;
    }

    /** Starts the app (not a first run), logs the seeded user in from the main screen and shows the home tab. */
    public BelrarelActivity homeTab() throws Exception {
        AppData.cancheVersionName.set(AppData.versionName.get());
        Activity splash = host.launch();
        host.pass(3000);
        MainActivityGroup main = (MainActivityGroup) host.next(host.next(splash));
        host.login(main, "demo", "demo1234");
        main.findViewById(R.id.tabIcon1).performClick();
        host.idle();
        return (BelrarelActivity) main.getLocalActivityManager().getCurrentActivity();
    }

    /** Taps the home tab's product row with this title once the server has listed it; returns the screen it opens. */
    public Activity openProduct(BelrarelActivity home, String title) throws Exception {
        ListView list = home.findViewById(R.id.lv_product);
        View[] row = new View[1];
        host.waitFor(() -> (row[0] = row(list, title)) != null);
        row[0].performClick();
        return host.next(home);
    }

    private static View row(ListView list, String title) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, list);
            TextView t = v.findViewById(R.id.tv_item_title);
            if (t != null && title.contentEquals(t.getText())) {
                return v;
            }
        }
        return null;
    }

    /** Waits for the buy confirm dialog (shown 500 ms after the submit reply) and confirms it. */
    public void confirm() throws Exception {
        answer("确认");
    }

    /** Taps the button of the buy's confirm dialog that shows this text, once the dialog is up. */
    public void answer(String button) throws Exception {
        Dialog[] dialog = new Dialog[1];
        host.waitFor(() -> {
            host.pass(100);
            dialog[0] = ShadowDialog.getLatestDialog();
            return dialog[0] instanceof JoinConfirmDialog && dialog[0].isShowing();
        });
        withText(dialog[0].getWindow().getDecorView(), button).performClick();
    }

    /** The screen from started next, once it has started one (a server reply may have to come first). */
    public Activity nextScreen(Activity from) throws Exception {
        host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return host.next(from);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Row position of a record screen's list (R.id.listView), once the server's rows are in. */
    public View listRow(Activity screen, int position) throws Exception {
        ListView list = screen.findViewById(R.id.listView);
        host.waitFor(() -> list.getAdapter().getCount() > position + list.getFooterViewsCount());
        return list.getAdapter().getView(position, null, list);
    }

    /** The first view under root showing exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
