package com.belrarel.client.activity;

import android.app.Activity;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.host.AccountSteps;
import com.belrarel.host.AppHost;
import com.calsario.StatisticeManger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Page views and clicks are stored, and a key-point click sends the stored batch to the server. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {

    private AppHost host;
    private AccountSteps steps;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new AccountSteps(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private int stored(Activity a) {
        return StatisticeManger.getStatistice(a).getActionStatisticsSize(a).size();
    }

    @Test
    public void keyPointClickSendsTheStoredBatch() throws Exception {
        MainActivityGroup main = steps.mainScreen();
        // The key points (pageIds) come with CT1000/MT1010, as does the customer service address.
        host.waitFor(() -> !AppData.CustomerServiceUrl.get().isEmpty());
        int[] tabs = {R.id.tabIcon2, R.id.tabIcon3, R.id.tabIcon4, R.id.tabIcon1};
        int before = stored(main);
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            host.idle();
        }
        // Each tab left behind is a page view, kept while the batch is small.
        int batch = stored(main);
        assertTrue(batch >= before + tabs.length);
        int sent = host.server.clickEventCount();

        BaseActivity home = (BaseActivity) main.getLocalActivityManager().getCurrentActivity();
        // The home tab reloads when shown, and ignores taps until its page is back.
        host.waitFor(() -> !home.mRefresh);
        home.findViewById(R.id.novice_layout).performClick();
        host.waitFor(() -> host.server.clickEventCount() >= sent + batch + 1 && stored(main) == 0);
        assertEquals(0, stored(main));
    }
}
