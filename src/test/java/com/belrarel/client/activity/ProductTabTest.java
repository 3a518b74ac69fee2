/*
 * Starts the whole app from its splash screen and drives the product tab's three pages: the card
 * on page 0, the deposit list on page 1 and the loan list on page 2. Tests read the rows the lists
 * show and the intents their clicks start. They also check that buying while logged out sends the
 * user to login, and buying while unverified sends them to certification. restartServerWith
 * rebuilds the host on a changed copy of the server's seed, and tearDown clears the property that
 * points to that copy. One test stops the host and starts the app again, to see the lists come
 * back from what was saved.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.fragment.LoginFragment;
import com.belrarel.host.AppHost;
import com.belrarel.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The product tab and its three lists, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ProductTabTest {

    /**
     * Not final, because restartServerWith replaces it with a host built on the changed seed.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        AppData.cancheVersionName.set(AppData.versionName.get());
    }

    @After
    public void tearDown() {
        host.stop();
        // The seed property is JVM-wide, so clearing it keeps one test's changed seed from
        // reaching the next test.
        System.clearProperty("stub.seed");
    }

    /**
     * Splash, gesture screen (logged out), main screen, then the product tab once the general data
     * (which pages it has) has arrived.
     */
    private LicaiActivity openProductTab() throws Exception {
        // The 3000 ms pass moves the clock past the splash screen. The two next calls then step
        // over the gesture screen shown when logged out and land on the main group.
        Activity splash = host.launch();
        host.pass(3000);
        MainActivityGroup group = (MainActivityGroup) host.next(host.next(splash));
        // The product tab's pages depend on these two flags from the general data, so the tab is
        // opened only once both are 1.
        host.waitFor(() -> AppData.isShowIHB.get() == 1 && AppData.isShowLQT.get() == 1);
        group.findViewById(R.id.tabIcon2).performClick();
        host.idle();
        // The tab's screen is an activity hosted in the group's LocalActivityManager, not one
        // started through an intent.
        return (LicaiActivity) group.getLocalActivityManager().getCurrentActivity();
    }

    /** The product tab on the page CT1000/MT1004 names for a new visitor: the deposit page. */
    private LicaiActivity productTab() throws Exception {
        LicaiActivity licai = openProductTab();
        ViewPager pages = licai.findViewById(R.id.licai_viewpager);
        // Page 1 is the deposit page, and the waitFor moves the clock until the pager has switched
        // to it.
        waitFor(() -> pages.getCurrentItem() == 1);
        return licai;
    }

    /** Taps the page's tab and lets its list load. */
    private void page(LicaiActivity licai, int index) {
        ((RadioButton) ((RadioGroup) licai.findViewById(R.id.licai_radioGroup)).getChildAt(index)).performClick();
        // 400 ms is enough for the list's delayed load, which runs 300 ms after it is asked for.
        host.pass(400);
    }

    /** Runs the main looper, letting its clock move on (the lists load 300 ms after they are asked), until condition holds. */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        host.waitFor(() -> {
            host.pass(50);
            return condition.call();
        });
    }

    /**
     * Clicks a view and runs the main looper: ButterKnife's click listeners take no click until a
     * post after the last one has run.
     */
    private void tap(View view) {
        view.performClick();
        host.idle();
    }

    /**
     * setSelection brings the row into view and the pass lets layout run. Children are counted
     * from the first visible row, so with row 20 first visible, position 24 is child 4.
     */
    private View row(ListView list, int position) {
        list.setSelection(position);
        host.pass(100);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Casts the found view to TextView, so id must name a TextView under parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Relies on an explicit component; an intent without one makes getComponent() return null and
     * this throws.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void eachListShowsTheServersProductsAndOpensTheirDetails() throws Exception {
        LicaiActivity licai = productTab();
        ListView deposits = licai.findViewById(R.id.deposi_listView);
        // The adapter count is one more than the 3 deposit rows checked below. In the loan list
        // the extra row is the footer that the paging test scrolls to.
        waitFor(() -> deposits.getAdapter().getCount() == 3 + 1);
        RadioGroup tabs = licai.findViewById(R.id.licai_radioGroup);
        // There are three pages, and the second radio button is the deposit page's tab.
        assertEquals(3, tabs.getChildCount());
        assertEquals("整存宝+", ((RadioButton) tabs.getChildAt(1)).getText().toString());
        // Each entry is a period and a rate, in list order.
        String[][] plans = {{"1", "8.00"}, {"3", "6.50"}, {"12", "9.00"}};
        for (int i = 0; i < plans.length; i++) {
            View row = row(deposits, i);
            assertEquals(plans[i][0], text(row, R.id.tv_period));
            assertEquals(plans[i][1], text(row, R.id.tv_insterest));
        }
        row(deposits, 2).performClick();
        // getNextStartedActivity also removes the intent it returns, so each later check sees only
        // the next click's intent.
        Intent detail = shadowOf(licai).getNextStartedActivity();
        assertEquals(DPlanActivity.class.getName(), target(detail));
        assertEquals(103L, detail.getLongExtra("planId", 0));

        page(licai, 0);
        waitFor(() -> "5.20".equals(text(licai.findViewById(R.id.ihuobao_sc), R.id.ihuobao_insterst)));
        assertEquals("零存宝+", text(licai.findViewById(R.id.ihuobao_sc), R.id.ihuobao_title));
        assertEquals("1,000,000", text(licai.findViewById(R.id.ihuobao_sc), R.id.ihuobao_overAmount));
        // tap is used instead of performClick so the looper runs and a later click on this view is
        // accepted.
        tap(licai.findViewById(R.id.ihuobao_detail_layout));
        detail = shadowOf(licai).getNextStartedActivity();
        assertEquals(IHuoBaoDetailActivity.class.getName(), target(detail));
        assertEquals(201L, detail.getLongExtra("id", 0));

        page(licai, 2);
        ListView loans = licai.findViewById(R.id.pocket_listView);
        waitFor(() -> loans.getAdapter().getCount() == 4 + 1);
        View row = row(loans, 1);
        assertEquals("散标B402", text(row, R.id.pocket_issue));
        assertEquals("10.00", text(row, R.id.pocket_interest));
        // The loan list opens details through item clicks, so the click goes to the list itself,
        // with position 1 and id 1.
        loans.performItemClick(row, 1, 1);
        detail = shadowOf(licai).getNextStartedActivity();
        assertEquals(PmDetailNewActivity.class.getName(), target(detail));
        assertEquals(402L, detail.getLongExtra("loanId", 0));
    }

    @Test
    public void theLoanListPagesOn() throws Exception {
        // Pads the seeded loans to 25 by copying the first one. With 4 seeded loans, i runs from 4
        // to 24, so the last copy gets loanId 524 and issue 散标524.
        restartServerWith(seed -> {
            JSONArray loans = seed.getJSONArray("loans");
            for (int i = loans.size(); i < 25; i++) {
                JSONObject loan = (JSONObject) loans.getJSONObject(0).clone();
                loan.put("loanId", 500 + i);
                loan.put("sid", "L" + (500 + i));
                loan.put("issue", "散标" + (500 + i));
                loans.add(loan);
            }
        });
        LicaiActivity licai = productTab();
        page(licai, 2);
        ListView loans = licai.findViewById(R.id.pocket_listView);
        // The first page holds 20 loans plus the footer row.
        waitFor(() -> loans.getAdapter().getCount() == 20 + 1);

        // Scrolling down to the footer asks for the next page.
        loans.setSelection(0);
        host.pass(100);
        // Scrolling to position 20, the footer, asks for the next page, whose 5 loans bring the
        // count to 25 + 1.
        loans.smoothScrollToPosition(20);
        waitFor(() -> loans.getAdapter().getCount() == 25 + 1);
        assertEquals("散标524", text(row(loans, 24), R.id.pocket_issue));
    }

    @Test
    public void buyingWhileLoggedOutAsksForLogin() throws Exception {
        LicaiActivity licai = productTab();
        ListView deposits = licai.findViewById(R.id.deposi_listView);
        waitFor(() -> deposits.getAdapter().getCount() == 3 + 1);
        // On each page the buy button, tapped while logged out, must start the login screen.
        row(deposits, 1).findViewById(R.id.deposi_button_join).performClick();
        assertEquals(LoginOrRegistActivity.class.getName(), target(shadowOf(licai).getNextStartedActivity()));

        page(licai, 0);
        waitFor(() -> "5.20".equals(text(licai.findViewById(R.id.ihuobao_sc), R.id.ihuobao_insterst)));
        tap(licai.findViewById(R.id.ihuobao_btn));
        assertEquals(LoginOrRegistActivity.class.getName(), target(shadowOf(licai).getNextStartedActivity()));

        page(licai, 2);
        ListView loans = licai.findViewById(R.id.pocket_listView);
        waitFor(() -> loans.getAdapter().getCount() == 4 + 1);
        row(loans, 0).findViewById(R.id.pocket_join_button).performClick();
        assertEquals(LoginOrRegistActivity.class.getName(), target(shadowOf(licai).getNextStartedActivity()));
    }

    @Test
    public void afterLoginAnUnverifiedUserIsSentToCertification() throws Exception {
        // Drops idNo from the first seeded user before the app starts.
        restartServerWith(seed -> seed.getJSONArray("users").getJSONObject(0).remove("idNo"));
        LicaiActivity licai = productTab();
        page(licai, 2);
        ListView loans = licai.findViewById(R.id.pocket_listView);
        waitFor(() -> loans.getAdapter().getCount() == 4 + 1);
        // This first click is made while logged out, so it asks for login, and logIn takes that
        // login screen.
        row(loans, 0).findViewById(R.id.pocket_join_button).performClick();
        logIn(licai, "demo", "demo1234");

        // After login the same button leads to certification, and so does the card's button on
        // page 0.
        row(loans, 0).findViewById(R.id.pocket_join_button).performClick();
        assertEquals(AssetsCertificationActivity.class.getName(), target(shadowOf(licai).getNextStartedActivity()));
        page(licai, 0);
        waitFor(() -> "5.20".equals(text(licai.findViewById(R.id.ihuobao_sc), R.id.ihuobao_insterst)));
        tap(licai.findViewById(R.id.ihuobao_btn));
        assertEquals(AssetsCertificationActivity.class.getName(), target(shadowOf(licai).getNextStartedActivity()));
    }

    /** Logs in on the login screen that from has just asked for. */
    private void logIn(Activity from, String username, String password) throws Exception {
        // from must have just started the login screen. If that screen opened on another page,
        // clicking tv_other switches it to the login page.
        LoginOrRegistActivity login = (LoginOrRegistActivity) host.next(from);
        if (!(login.getSupportFragmentManager().findFragmentById(R.id.loginmangerContent) instanceof LoginFragment)) {
            login.findViewById(R.id.tv_other).performClick();
            host.idle();
        }
        ((EditText) login.findViewById(R.id.etUserName)).setText(username);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.ll_submit).performClick();
        // Returns only once the app is logged in and the login screen has finished, so that from
        // is showing again.
        waitFor(() -> AppData.getLoginStatus() == 1 && login.isFinishing());
    }

    @Test
    public void nextStartShowsTheSavedListsWhenTheServerIsDown() throws Exception {
        // Visiting pages 0 and 2 makes every list load once, so all three have been saved before
        // the host stops.
        LicaiActivity licai = productTab();
        page(licai, 0);
        page(licai, 2);
        ListView loans = licai.findViewById(R.id.pocket_listView);
        waitFor(() -> loans.getAdapter().getCount() == 4 + 1
                && "5.20".equals(text(licai.findViewById(R.id.ihuobao_sc), R.id.ihuobao_insterst)));

        // Stopping the host takes the server down, and openProductTab then launches the app afresh
        // on the same host.
        host.stop();
        LicaiActivity again = openProductTab();
        host.pass(1000);
        // The counts match the first run: 3 deposit rows and 4 loans, each plus one extra row.
        assertEquals(3 + 1, ((ListView) again.findViewById(R.id.deposi_listView)).getAdapter().getCount());
        assertEquals(4 + 1, ((ListView) again.findViewById(R.id.pocket_listView)).getAdapter().getCount());
        assertEquals("5.20", text(again.findViewById(R.id.ihuobao_sc), R.id.ihuobao_insterst));
    }

    /** Restarts the stand-in server on the seed as change leaves it. */
    private void restartServerWith(Consumer<JSONObject> change) throws Exception {
        // Stops the running host first, so that the new host starts on the changed seed.
        host.stop();
        // Reads the default seed and applies change. It then writes the result as UTF-8 JSON to a
        // temp file, deleted on exit, which stub.seed names for the new AppHost.
        JSONObject seed = JSON.parseObject(read(StubServer.class.getResourceAsStream("seed.json")));
        change.accept(seed);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.seed", file.getPath());
        host = new AppHost();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at the end of the stream. The bytes are decoded only after all of them
        // are read, so a multi-byte character split across two reads stays whole.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
