package com.belrarel.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belrarel.client.R;
import com.belrarel.client.activity.MainActivityGroup;
import com.belrarel.client.view.JazzyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start command here (not a test; it runs only when asked):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * It starts the stand-in server, sets the app's server address to it, launches the app through its
 * launcher intent, lets the splash run, goes through the guide to the main screen and its four
 * tabs, and prints each screen it passes with a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final File dir = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("stand-in server at " + host.server.baseUrl());
        try {
            Activity screen = host.launch();
            settle(host, 1000);
            show(screen);
            host.pass(3000);
            screen = host.next(screen);
            show(screen);
            if (!(screen instanceof MainActivityGroup)) {
                View button = null;
                JazzyViewPager pager = screen.findViewById(R.id.viewpager);
                if (pager != null) {
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                    host.idle();
                    show(screen);
                    for (int i = 0; i < pager.getChildCount(); i++) {
                        View b = pager.getChildAt(i).findViewById(R.id.guideButton);
                        if (b != null && b.getVisibility() == View.VISIBLE) {
                            button = b;
                        }
                    }
                    button.performClick();
                }
                screen = host.next(screen);
            }
            MainActivityGroup group = (MainActivityGroup) screen;
            int[] tabs = {R.id.tabIcon1, R.id.tabIcon2, R.id.tabIcon3, R.id.tabIcon4};
            for (int tab : tabs) {
                group.findViewById(tab).performClick();
                settle(host, 1500);
                show(group);
            }
        } finally {
            host.stop();
        }
    }

    /** Lets the screen's requests come back for a while (real time: the server answers on its own threads). */
    private void settle(AppHost host, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        host.waitFor(() -> System.currentTimeMillis() > end);
    }

    private void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        if (activity instanceof MainActivityGroup) {
            name += "/" + ((MainActivityGroup) activity).getLocalActivityManager().getCurrentActivity()
                    .getClass().getSimpleName();
        }
        View root = activity.getWindow().getDecorView();
        int w = root.getResources().getDisplayMetrics().widthPixels;
        int h = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name.replace('/', '-')));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + "  ->  " + file);
    }
}
