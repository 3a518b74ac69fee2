package com.belrarel.host;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.client.activity.AssetsNewActivity;
import com.belrarel.client.activity.GesturePasswordActivity;
import com.belrarel.client.activity.MainActivityGroup;
import com.belrarel.client.model.AssetsMenu;

import java.lang.reflect.Field;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps a user takes to reach the holdings screens: start the app, log in, draw a new
 * gesture pattern, open the assets tab and tap one of its tiles; and what the phone does when a
 * screen started for a result finishes.
 */
public class HoldingsSteps {

    private final AppHost host;

    public HoldingsSteps(AppHost host) {
        this.host = host;
    }

    /** From the launcher to the main screen with the user logged in and a gesture pattern set. */
    public MainActivityGroup logIn(String username, String password) throws Exception {
        Activity splash = host.launch();
        host.pass(3000);
        Activity gesture = host.next(splash);
        Activity main = host.next(gesture);
        Activity setPattern = host.login(main, username, password);
        if (!(setPattern instanceof GesturePasswordActivity)) {
            throw new AssertionError("no gesture screen after login: " + setPattern);
        }
        draw(setPattern, 0, 1, 2, 5, 8);
        draw(setPattern, 0, 1, 2, 5, 8);
        return (MainActivityGroup) host.next(setPattern);
    }

    private void draw(Activity gesture, int... cells) {
        host.drawPattern(gesture, cells);
    }

    /** Taps the assets tab and returns its screen once the assets summary has arrived. */
    public AssetsNewActivity assetsTab(MainActivityGroup main) throws Exception {
        main.findViewById(R.id.tabIcon3).performClick();
        host.idle();
        AssetsNewActivity assets = (AssetsNewActivity) main.getLocalActivityManager().getCurrentActivity();
        host.waitFor(() -> host.server.requestCount("C3000/M3001") > 0 && !refreshing(assets));
        return assets;
    }

    private static boolean refreshing(AssetsNewActivity assets) throws Exception {
        Field f = AssetsNewActivity.class.getDeclaredField("mRefreshLayout");
        f.setAccessible(true);
        android.support.v4.widget.SwipeRefreshLayout l = (android.support.v4.widget.SwipeRefreshLayout) f.get(assets);
        return l != null && l.isRefreshing();
    }

    /** Taps the assets grid tile of this product type and returns the screen it opens. */
    @SuppressWarnings("unchecked")
    public Activity openTile(AssetsNewActivity assets, int type) throws Exception {
        RecyclerView grid = assets.findViewById(R.id.assetsGridView);
        Field f = AssetsNewActivity.class.getDeclaredField("mBottomMenuList");
        f.setAccessible(true);
        List<AssetsMenu> menu = (List<AssetsMenu>) f.get(assets);
        int position = -1;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.get(i).getType() == type) {
                position = i;
            }
        }
        if (position < 0) {
            throw new AssertionError("no tile of type " + type + " in " + menu.size() + " tiles");
        }
        grid.scrollToPosition(position);
        layout(grid);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return host.next(assets);
    }

    private void layout(View v) {
        host.idle();
        if (v.getWidth() == 0 || v.isLayoutRequested()) {
            v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
    }

    /** How many rows of data a list shows (its header and footer rows left out). */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The view a list shows for its data row at this index (after its header rows). */
    public View row(ListView list, int index) {
        int position = list.getHeaderViewsCount() + index;
        layout(list);
        list.setSelection(position);
        layout(list);
        View v = list.getChildAt(position - list.getFirstVisiblePosition());
        if (v == null) {
            throw new AssertionError("row " + position + " not shown of " + list.getCount());
        }
        return v;
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = withText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The message of the last toast the app showed (its own toasts carry it in a view), or null. */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        TextView info = toast.getView().findViewById(R.id.TextViewInfo);
        return info == null ? null : info.getText().toString();
    }

    /** What Android does when a screen started for a result finishes: hands its result to the caller. */
    public void returnResult(Activity finished, Activity caller) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished + " has not finished");
        }
        Intent data = shadowOf(finished).getResultIntent();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), data);
        host.idle();
    }
}
