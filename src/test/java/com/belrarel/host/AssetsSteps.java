package com.belrarel.host;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.R;
import com.belrarel.client.activity.MainActivityGroup;
import com.belrarel.stub.server.AssetsController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Steps shared by the assets tests: from the app's start to the assets tab and its tiles. */
public class AssetsSteps {

    private static final int[] PATTERN = {0, 1, 2, 5, 8};
    private final AppHost host;

    public AssetsSteps(AppHost host) {
        this.host = host;
    }

    /** Start, log the seeded user in, set a gesture, and return the main screen. */
    public MainActivityGroup loginToMain() throws Exception {
        AppData.cancheVersionName.set(AppData.versionName.get());
        Activity splash = host.launch();
        host.pass(3000);
        Activity main = host.next(host.next(splash));
        Activity gesture = host.login(main, "demo", "demo1234");
        draw(gesture);
        draw(gesture);
        return (MainActivityGroup) host.next(gesture);
    }

    /** Starts the app again from the launcher and unlocks it with the gesture. */
    public MainActivityGroup restart() throws Exception {
        // A new process opens the database again: nothing read before comes from memory.
        MyApplication.closeTestDb();
        Activity splash = host.launch();
        host.pass(3000);
        Activity gesture = host.next(splash);
        draw(gesture);
        return (MainActivityGroup) host.next(gesture);
    }

    /** Clicks tab 3 and returns its screen once its assets request has been answered. */
    public Activity assetsTab(MainActivityGroup group) throws Exception {
        int before = host.server.requestCount("C3000/M3001");
        group.findViewById(R.id.tabIcon3).performClick();
        Activity assets = group.getLocalActivityManager().getCurrentActivity();
        SwipeRefreshLayout refresh = assets.findViewById(R.id.plan_refresh_layout);
        host.waitFor(() -> host.server.requestCount("C3000/M3001") > before && !refresh.isRefreshing());
        return assets;
    }

    /** The grid tile titled title on the assets tab. */
    public View tile(Activity assets, String title) {
        RecyclerView grid = assets.findViewById(R.id.assetsGridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            if (title.equals(((TextView) v.findViewById(R.id.assets_bottom_title)).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Taps a tile and returns the screen it opens. */
    public Activity open(Activity assets, String title) throws Exception {
        tile(assets, title).performClick();
        return host.next(assets);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void draw(Activity gesture) {
        host.drawPattern(gesture, PATTERN);
    }

    /** Buys through the stand-in's buy protocol (submit, then confirm) with the app's session. */
    public void buy(String submit, String confirm, String json) throws Exception {
        post(submit, json);
        post(confirm, json);
    }

    /** Lets days pass for the demo user's holdings (interest, lock periods). */
    public void age(int days) {
        AssetsController.ageHoldings(host.server, "demo", days);
    }

    public String post(String path, String json) throws Exception {
        String body = json.replaceFirst("\\{", "{\"token\":\"" + AppData.token.get() + "\",");
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            String reply = s.useDelimiter("\\A").next();
            if (!reply.startsWith("{\"code\":1")) {
                throw new AssertionError(path + ": " + reply);
            }
            return reply;
        }
    }
}
