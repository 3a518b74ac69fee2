/*
 * Walks a user's 整存宝+ reservation through the assets tab: the reservation list, a booking, its
 * cancellation and a later booking that joins its plan, checking the server's balance at each
 * step. reservations reaches the list from the assets grid and returns only after a new list
 * request is counted and time has passed for its reply; list and rows read the list view under the
 * pull-to-refresh widget. The single test reopens the list after each change, and each new list
 * screen fetches again.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.client.view.JoinConfirmDialog;
import com.belrarel.client.view.MyAlertDialog;
import com.belrarel.host.AppHost;
import com.belrarel.host.AssetsSteps;
import com.belrarel.host.DepositBuySteps;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belrarel.host.DepositBuySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A 整存宝+ reservation made and cancelled from the assets tab. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    private AppHost host;
    private DepositBuySteps steps;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new DepositBuySteps(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Assets tab → its "整存宝+预约" grid item → the reservation list, loaded. */
    private Activity reservations(MainActivityGroup main) throws Exception {
        // Tab index 3 is the assets tab; the grid's items arrive after its data loads.
        Activity assets = steps.tab(main, 3);
        RecyclerView grid = assets.findViewById(R.id.assetsGridView);
        host.waitFor(() -> grid.getChildCount() > 0);
        // Every item whose title matches is clicked, and the activity it starts is the one
        // host.next picks up below.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if ("整存宝+预约".equals(((TextView) item.findViewById(R.id.assets_bottom_title)).getText().toString())) {
                item.performClick();
            }
        }
        Activity orders = host.next(assets);
        assertTrue(orders instanceof AssetsOrderActivity);
        // The count is taken before waiting, so a reopened list waits for its own request; each
        // poll advances time by 100 ms so the request can go out.
        int asked = host.server.requestCount("CT3000/MT3003");
        host.waitFor(() -> {
            host.pass(100);
            return host.server.requestCount("CT3000/MT3003") > asked;
        });
        // Another 500 ms lets the reply reach the list before the caller reads it.
        host.pass(500);
        return orders;
    }

    private static ListView list(Activity orders) {
        // The pull-to-refresh widget wraps a plain ListView, which getRefreshableView returns.
        return ((PullToRefreshListView) orders.findViewById(R.id.assets_order_listview)).getRefreshableView();
    }

    private static int rows(Activity orders) {
        ListView list = list(orders);
        // Header and footer views are counted by the adapter, so they are taken off: a count of 2
        // with one header and one footer gives 0 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void makeAndCancelReservation() throws Exception {
        MainActivityGroup main = steps.mainScreenLoggedIn();
        Activity orders = reservations(main);
        // "New": the user's identity is checked (C3000/M3003), then the booking screen opens.
        orders.findViewById(R.id.assets_order_new).performClick();
        // The identity check comes before the booking screen, so the test polls until something
        // has been started.
        host.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        Activity booking = host.next(orders);
        assertTrue(booking instanceof AddBookingActivity);
        // The submit button is shown only once the booking screen has loaded, so the amount is
        // typed after that.
        host.waitFor(() -> booking.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertEquals("10,000.00", text(booking, R.id.add_booking_available_amount));
        ((EditText) booking.findViewById(R.id.ab_edit)).setText("5000");
        host.idle();
        booking.findViewById(R.id.submit).performClick();
        // Submitting opens a confirmation dialog; its confirm text completes the booking.
        steps.tapText(steps.dialog(JoinConfirmDialog.class).getWindow().getDecorView(), "确认");
        host.waitFor(booking::isFinishing);
        Activity result = host.next(booking);
        assertTrue(result instanceof AddBookingResultActivity);
        host.waitFor(() -> "5,000.00".equals(text(result, R.id.amount)));
        assertEquals("12个月", text(result, R.id.joinPeroid));
        assertEquals("1", text(result, R.id.rank));
        // The 50 yuan red packet paid part of it.
        assertEquals(5050, host.server.balanceOf("demo"), 0.001);

        // Listed as waiting, then cancelled from its detail screen.
        Activity waiting = reservations(main);
        steps.tapRow(list(waiting), 0);
        Activity detail = host.next(waiting);
        assertTrue(detail instanceof AssetsOrderDetailActivity);
        host.waitFor(() -> "5,000.00".equals(text(detail, R.id.amount)));
        detail.findViewById(R.id.cancelLayout).performClick();
        steps.tapText(steps.dialog(MyAlertDialog.class).getWindow().getDecorView(), "立即取消");
        host.waitFor(detail::isFinishing);
        // Cancelling returns the 4950 paid, bringing the balance back to 10000.
        assertEquals(10000, host.server.balanceOf("demo"), 0.001);

        // The list first shows its cached rows, then the server's: none waiting any more.
        Activity after = reservations(main);
        host.waitFor(() -> rows(after) == 0);
        // Another status tab lists the cancelled reservation as its first row.
        after.findViewById(R.id.status_three_layout).performClick();
        steps.tapRow(list(after), 0);
        Activity cancelled = host.next(after);
        assertTrue(cancelled instanceof AssetsOrderDetailActivity);
        host.waitFor(() -> "5,000.00".equals(text(cancelled, R.id.amount)));

        // Another booking joins its plan when the plan opens for it, the next day: its detail names it once.
        AssetsSteps days = new AssetsSteps(host);
        // The 1000 booking is made through the server's own requests and aged one day, so the list
        // shows it under the joined status.
        days.buy("CT3000/MT3006", "CT3000/MT3002", "{\"productType\":6,\"share\":1,\"amount\":1000}");
        days.age(1);
        Activity joined = reservations(main);
        joined.findViewById(R.id.status_two_layout).performClick();
        steps.tapRow(list(joined), 0);
        Activity join = host.next(joined);
        host.waitFor(() -> "1,000.00".equals(text(join, R.id.amount)));
        // Its detail names the plan it joined.
        assertEquals("整存宝+12月", text(join, R.id.joinIssue));
    }
}
