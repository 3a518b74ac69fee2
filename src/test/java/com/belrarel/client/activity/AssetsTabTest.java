/*
 * Drives the assets tab of the running app under Robolectric against the host's local server: each
 * test logs in, may place a buy through steps and let days pass, then opens the tab and checks its
 * figures. The first test taps each summary layout in turn, waits for the screen it opens to load
 * and compares it with the tab, then restarts the app and stops the server to check the cached
 * totals. The last test drags a grid tile with raw touch events and checks that the new order
 * survives a restart.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrarel.client.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrarel.client.manager.AssetsMenuManager;
import com.belrarel.host.AppHost;
import com.belrarel.host.AssetsSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belrarel.host.AssetsSteps.text;
import static org.junit.Assert.assertEquals;

/** The assets tab, its totals screens and its grid. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTabTest {

    private AppHost host;
    private AssetsSteps steps;

    /**
     * A new host and steps object for each test, so no login, buy or saved grid order carries over
     * from one test to the next.
     */
    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new AssetsSteps(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void buyShowsOnTabAndTotals() throws Exception {
        MainActivityGroup main = steps.loginToMain();
        // 2000 into the three-month plan (a 20 red packet pays part), two days ago.
        steps.buy("C4000/M4015", "C4000/M4005", "{\"planId\":102,\"sid\":\"D102\",\"share\":2}");
        steps.age(2);
        Activity assets = steps.assetsTab(main);
        // The 10000 starting balance minus the 1980 actually paid (2000 less the 20 red packet)
        // leaves 8020.
        assertEquals("8,020.00", text(assets, R.id.assets_avail_account));
        assertEquals("10,020.77", text(assets, R.id.assets_total_account));
        // The plan's 2000 principal plus 0.77 earned over the two aged days.
        assertEquals("2,000.77", text(assets, R.id.assets_chart_plan_num));
        assertEquals("0.38", text(assets, R.id.assets_lastProfit));

        assets.findViewById(R.id.assets_total_account_layout).performClick();
        Activity total = host.next(assets);
        // Each sub-screen fills after its own request, so it is polled with waitFor before its
        // other views are read; here the totals show the sum unformatted, after an equals sign.
        host.waitFor(() -> "2,000.77".equals(text(total, R.id.full_value)));
        assertEquals("=10020.77", text(total, R.id.tv_totalAssets));

        assets.findViewById(R.id.assets_total_beneficial_layout).performClick();
        Activity gains = host.next(assets);
        View plan = gains.findViewById(R.id.total_beneficial_full_invert_value);
        host.waitFor(() -> "0.77".equals(((TextView) plan.findViewById(R.id.total_beneficical_invert_profit)).getText().toString()));
        assertEquals("2,000.00", ((TextView) plan.findViewById(R.id.total_beneficical_invert_money)).getText().toString());

        assets.findViewById(R.id.assets_lastProfit_layout).performClick();
        Activity daily = host.next(assets);
        ListView days = ((PullToRefreshListView) daily.findViewById(R.id.assets_yesterday_beneficial_listview)).getRefreshableView();
        host.waitFor(() -> days.getAdapter().getCount() > 2);
        // Adapter position 2 is taken as yesterday's row, which is why the wait asks for more than
        // two rows.
        View yesterday = days.getAdapter().getView(2, null, days);
        assertEquals("0.38", ((TextView) yesterday.findViewById(R.id.income_item_profit)).getText().toString());

        assets.findViewById(R.id.assets_avail_layout).performClick();
        Activity avail = host.next(assets);
        host.waitFor(() -> "8,020.00".equals(text(avail, R.id.amount)));
        assertEquals("8,020.00", text(avail, R.id.avail));

        Activity flow = steps.open(assets, "资金流水");
        View page = ((FragmentActivity) flow).getSupportFragmentManager().getFragments().get(0).getView();
        ListView rows = ((PullToRefreshListView) page.findViewById(R.id.assets_invert_flow_listview)).getRefreshableView();
        host.waitFor(() -> rows.getAdapter().getCount() > 2);
        // Skips the list's header views to reach the first data row, the plan buy, shown as the
        // 1980 that left the balance.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("加入整存宝+3月", ((TextView) row.findViewById(R.id.assets_invert_flow_item_type)).getText().toString());
        assertEquals("-1,980.00", ((TextView) row.findViewById(R.id.assets_invert_flow_item_money)).getText().toString());

        // After a restart, offline, the totals screen shows the summary cached before it: no 爱月投.
        Activity again = steps.assetsTab(steps.restart());
        // The tab was loaded by the restarted app while the server was still up; only the totals
        // screen opened after this point has to come from the cache.
        host.server.stop();
        again.findViewById(R.id.assets_total_account_layout).performClick();
        Activity cached = host.next(again);
        assertEquals("2,000.77", text(cached, R.id.full_value));
        assertEquals(View.GONE, cached.findViewById(R.id.layout_iyuetou).getVisibility());
    }

    @Test
    public void chartShowsCurrentProductAlone() throws Exception {
        MainActivityGroup main = steps.loginToMain();
        // 1500 in 零存宝+ and nothing else: the chart draws it as its 零存宝+ slice.
        steps.buy("CT5000/MT5003", "CT5000/MT5013", "{\"id\":201,\"sid\":\"C201\",\"amount\":1500}");
        Activity assets = steps.assetsTab(main);
        assertEquals(View.VISIBLE, assets.findViewById(R.id.assets_chart_layout).getVisibility());
        assertEquals("1,500.00", text(assets, R.id.assets_chart_current_new_num));
    }

    @Test
    public void gridOrderSurvivesRestart() throws Exception {
        MainActivityGroup main = steps.loginToMain();
        Activity assets = steps.assetsTab(main);
        assertEquals("零存宝+记录", title(assets, 0));
        // Long-press the first tile and drag it past the second one.
        RecyclerView grid = assets.findViewById(R.id.assetsGridView);
        View from = grid.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for 700 ms passes Android's default 500 ms long-press timeout, so the drag has
        // started before any move arrives.
        host.pass(700);
        // A 1 px move first, then one a tile's width plus 10 px to the right, so the finger ends
        // inside the second tile.
        for (float dx : new float[] {1, from.getWidth() + 10}) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx, y, 0));
            host.pass(50);
        }
        // Lifting at the last move's point drops the tile there; the pause after it lets the grid
        // settle before titles are read.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + from.getWidth() + 10, y, 0));
        host.pass(500);
        assertEquals("整存宝+记录", title(assets, 0));
        assertEquals("零存宝+记录", title(assets, 1));

        // Leaving the tab saves the order; then the app starts again.
        main.findViewById(R.id.tabIcon1).performClick();
        AssetsMenuManager menus = new AssetsMenuManager(assets);
        // Waits until the stored list has eight entries and its entry at index 1 has type 1, so
        // the restart below reads the saved order instead of racing the save.
        host.waitFor(() -> menus.getList().size() == 8 && menus.getList().get(1).getType() == 1);
        Activity again = steps.assetsTab(steps.restart());
        assertEquals("整存宝+记录", title(again, 0));
        assertEquals("零存宝+记录", title(again, 1));
    }

    /**
     * Reads a tile's title through the layout manager, so the tile at that position must be laid
     * out; findViewByPosition gives null otherwise.
     */
    private String title(Activity assets, int position) {
        RecyclerView grid = assets.findViewById(R.id.assetsGridView);
        return ((TextView) grid.getLayoutManager().findViewByPosition(position)
                .findViewById(R.id.assets_bottom_title)).getText().toString();
    }
}
