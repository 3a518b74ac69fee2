/*
 * Runs a first launch on a fresh host. It waits for the splash's one C8000/M8008 request, moves
 * time on to reach the guide, jumps to the guide's last page and taps its visible button. It then
 * taps each of the four tabs and checks which activity the group shows. A second launch in the
 * same test skips the guide and lands on the gesture screen.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.view.View;

import com.belrarel.client.R;
import com.belrarel.client.view.JazzyViewPager;
import com.belrarel.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The splash, the guide on a first run, the main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void firstRunShowsGuideThenMainScreen() throws Exception {
        Activity splash = host.launch();
        assertTrue(splash instanceof StartActivity);
        host.waitFor(() -> host.server.requestCount("C8000/M8008") == 1);
        // After the pass the splash has handed over to the guide and is finishing.
        host.pass(3000);
        Activity guide = host.next(splash);
        assertTrue(guide instanceof GuideActivity);
        assertTrue(splash.isFinishing());

        // The last guide page's button opens the main screen.
        JazzyViewPager pager = guide.findViewById(R.id.viewpager);
        // Jumps to the last page without animation; host.idle lets the pager lay it out before its
        // children are searched.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        host.idle();
        View button = null;
        // The pager can hold several pages as children, so the button is picked by visibility; the
        // last visible match wins, and finding none fails assertNotNull.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.guideButton);
            if (b != null && b.getVisibility() == View.VISIBLE) {
                button = b;
            }
        }
        assertNotNull(button);
        button.performClick();
        Activity main = host.next(guide);
        assertTrue(main instanceof MainActivityGroup);
        MainActivityGroup group = (MainActivityGroup) main;
        // Tabs and screens pair by index; each tap must leave the matching class as the group's
        // current activity.
        int[] tabs = {R.id.tabIcon1, R.id.tabIcon2, R.id.tabIcon3, R.id.tabIcon4};
        Class<?>[] screens = {BelrarelActivity.class, LicaiActivity.class, AssetsNewActivity.class, InterActionActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            group.findViewById(tabs[i]).performClick();
            host.idle();
            assertEquals(screens[i], group.getLocalActivityManager().getCurrentActivity().getClass());
        }

        // A second start passes the guide and goes to the gesture screen.
        Activity again = host.launch();
        host.pass(3000);
        assertTrue(host.next(again) instanceof GesturePasswordActivity);
    }
}
