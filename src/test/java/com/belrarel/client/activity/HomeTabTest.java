/*
 * Tests the home tab reached from a normal start: splash, then the gesture screen that passes a
 * logged-out user on, then the main screen. The tests cover product rows and the detail screen
 * each type opens, the cycling banner and the announcement that open H5 pages, pull-to-refresh
 * that asks for products again, and the saved page shown once the server is stopped. Lists fill
 * from server replies, so each test first waits for the product list to be visible and hold 6
 * entries. setUp marks the run as not the first, which sends the splash to the gesture screen.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, from the app's start: products, banner and announcement, pull to refresh, the saved page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        AppData.cancheVersionName.set(AppData.versionName.get());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Splash, gesture screen (logged out), main screen: the home tab it opens on. */
    private BelrarelActivity homeTab() throws Exception {
        Activity splash = host.launch();
        host.pass(3000);
        // The inner next goes from splash to gesture screen and the outer one from gesture screen
        // to MainActivityGroup; the home tab is the group's current child activity.
        MainActivityGroup group = (MainActivityGroup) host.next(host.next(splash));
        return (BelrarelActivity) group.getLocalActivityManager().getCurrentActivity();
    }

    /** Scrolls the list to a row and returns the row on screen. */
    private View row(ListView list, int position) {
        // setSelection scrolls the list and 100 ms lets layout run. A ListView only holds
        // on-screen rows, so the child index is the position minus the first visible one: position
        // 3 with position 1 first visible is child 2.
        list.setSelection(position);
        host.pass(100);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersProductsAndOpensEachDetailByType() throws Exception {
        BelrarelActivity home = homeTab();
        ListView list = home.findViewById(R.id.lv_product);
        // header + one row per product family + footer
        host.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 6);

        // Each entry holds title, interest text, detail class, extra key and extra value. Entry i
        // sits at list position i+1, because position 0 is the header.
        Object[][] rows = {
                {"整存宝+新手专享1月", "8.00", DPlanActivity.class, "planId", 101L},
                {"爱月投", "8.00", IYueTouDetailActivity.class, "id", 301L},
                {"零存宝+", "5.20", IHuoBaoDetailActivity.class, "id", 201L},
                {"个人消费贷款", "9.50", PmDetailNewActivity.class, "loanId", 401L}};
        for (int i = 0; i < rows.length; i++) {
            View row = row(list, i + 1);
            assertEquals(rows[i][0], text(row, R.id.tv_item_title));
            assertEquals(rows[i][1], text(row, R.id.tv_insterest));
            row.performClick();
            // getNextStartedActivity removes the intent it returns, so each row's click is read
            // once and cannot be mistaken for the next row's.
            Intent detail = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) rows[i][2]).getName(), detail.getComponent().getClassName());
            assertEquals(rows[i][4], detail.getLongExtra((String) rows[i][3], 0));
        }

        // The banner cycles; a tap opens its H5 page.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.action_img_layout)).getChildAt(0);
        // The banner starts on item 0 and shows item 1 after 3000 ms; the tap then goes to its
        // second child.
        assertEquals(0, banner.getCurrentItem());
        host.pass(3000);
        assertEquals(1, banner.getCurrentItem());
        banner.getChildAt(1).performClick();
        BelrarelPublicModel page = (BelrarelPublicModel) shadowOf(home).getNextStartedActivity()
                .getSerializableExtra("data");
        assertEquals("邀请有礼", page.getTitle());
        // The H5 page is passed as the serializable extra "data". Its type is 500 for this banner
        // page and 600 for the announcement below.
        assertEquals(500, page.getH5PageType());

        // The announcement opens its H5 page too.
        ((ViewFlipper) home.findViewById(R.id.announcementContainer)).getChildAt(0).performClick();
        page = (BelrarelPublicModel) shadowOf(home).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("平台系统升级公告", page.getTitle());
        assertEquals(600, page.getH5PageType());
    }

    @Test
    public void pullingDownReloads() throws Exception {
        BelrarelActivity home = homeTab();
        ListView list = home.findViewById(R.id.lv_product);
        host.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 6);
        host.pass(1000);
        // Records the product request count after a 1000 ms settle; the test passes as soon as a
        // later request is counted.
        int loads = host.server.requestCount("CT1000/MT1009");
        View layout = home.findViewById(R.id.belrarel_refersh_layout);
        long t = SystemClock.uptimeMillis();
        // All four events carry the same time t. The finger goes down at y 10, moves to 60 and
        // then to 2000, and lifts at 2000, dragging far down the layout.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 60, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 2000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 2000, 0));
        host.waitFor(() -> host.server.requestCount("CT1000/MT1009") > loads);
    }

    @Test
    public void nextStartShowsTheSavedPageWhenTheServerIsDown() throws Exception {
        BelrarelActivity home = homeTab();
        ListView list = home.findViewById(R.id.lv_product);
        host.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 6);

        // With the host stopped, the relaunch gets no server replies, yet it must still show 6
        // entries with "爱月投" at position 2, which come from what the first start saved.
        host.stop();
        BelrarelActivity again = homeTab();
        ListView cached = again.findViewById(R.id.lv_product);
        host.waitFor(() -> cached.getVisibility() == View.VISIBLE && cached.getAdapter().getCount() == 6);
        assertEquals("爱月投", text(row(cached, 2), R.id.tv_item_title));
    }
}
