package com.belrarel.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.activity.MainActivityGroup;

/**
 * Steps the reward, invite and share tests share: the main screen with a logged-in user, a tab's
 * screen, and a page that an activity hosts as a view.
 */
public class RewardSteps {

    private final AppHost host;

    public RewardSteps(AppHost host) {
        this.host = host;
    }

    /**
     * Starts the app, logs the user in from the main screen and draws a new gesture pattern twice,
     * as the app asks after a first login: returns the main screen it then opens.
     */
    public MainActivityGroup loggedIn(String username, String password) throws Exception {
        AppData.cancheVersionName.set(AppData.versionName.get());
        Activity splash = host.launch();
        host.pass(3000);
        Activity main = host.next(host.next(splash));
        Activity gesture = host.login(main, username, password);
        for (int i = 0; i < 2; i++) {
            host.drawPattern(gesture, 0, 1, 2, 5, 8);
        }
        return (MainActivityGroup) host.next(gesture);
    }


    /** Taps a tab icon of the main screen and returns that tab's screen. */
    public Activity tab(MainActivityGroup group, int tabIcon) {
        group.findViewById(tabIcon).performClick();
        host.idle();
        return group.getLocalActivityManager().getCurrentActivity();
    }

    /** The page of a pager whose adapter tags each page with its position (the hosted screen's window). */
    public static View page(ViewGroup pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(position).equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }
}
