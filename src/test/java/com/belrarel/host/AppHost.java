package com.belrarel.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.gartario.libs.http.AsyncHttpClient;
import com.gartario.libs.xutil.ThreadUtil;
import com.belrarel.client.activity.LoginOrRegistActivity;
import com.belrarel.client.fragment.LoginFragment;
import com.belrarel.client.utils.control.JumpLoginActivityUtil;
import com.belrarel.client.view.LockPatternView;
import com.belrarel.stub.server.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host side: what a phone does for the app here. It starts the stand-in server, points the app's
 * own server-address setting at it, starts the launcher activity from the launcher intent, runs the
 * main looper (where loopj's replies and the app's messages arrive) and starts each screen the
 * app asks for. Used by the start command and the tests.
 */
public class AppHost {

    public final StubServer server;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    public AppHost() throws Exception {
        // Requests still under way from an earlier run in this JVM are cancelled and the message
        // listeners of its screens dropped, so that nothing of it reaches this run.
        AsyncHttpClient client = ReflectionHelpers.getStaticField(HttpClientUtils.class, "client");
        client.cancelAllRequests(true);
        Map<?, ?> listeners = ReflectionHelpers.getStaticField(ThreadUtil.class, "listeners");
        synchronized (listeners) {
            listeners.clear();
        }
        // ButterKnife ignores clicks until a post of its own has run; one dropped with the last
        // run's looper would keep every later click from arriving.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = new StubServer(0);
        server.start();
        // Each Robolectric run has a new database file; drop the cached session of the last one.
        MyApplication.closeTestDb();
        AppData.mServerAddr.set(server.baseUrl());
    }

    public void stop() {
        server.stop();
    }

    /** Starts the app as the launcher does and returns its first screen. */
    public Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity that intent names. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Pauses, stops and destroys a screen that has finished, as the system does. */
    public void destroy(Activity screen) {
        controllers.get(screen).pause().stop().destroy();
        idle();
    }

    /** Starts the screen that from asked for last, or returns null when it asked for none. */
    public Activity next(Activity from) throws Exception {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /**
     * Logs in through the app's own login screen, opened from screen as its "login" links open it
     * (flag 101: back to the main screen). Returns the screen the app opens after the login.
     */
    public Activity login(Activity screen, String username, String password) throws Exception {
        JumpLoginActivityUtil.getActivityUtil().startToLogin(101, screen);
        LoginOrRegistActivity login = (LoginOrRegistActivity) next(screen);
        if (!(login.getSupportFragmentManager().findFragmentById(R.id.loginmangerContent) instanceof LoginFragment)) {
            login.findViewById(R.id.tv_other).performClick();
            idle();
        }
        ((EditText) login.findViewById(R.id.etUserName)).setText(username);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.ll_submit).performClick();
        waitFor(() -> AppData.getLoginStatus() == 1);
        return next(login);
    }

    /** Draws through the given cells (0..8, row by row) of the gesture screen's pattern view with one finger. */
    public void drawPattern(Activity gesture, int... cells) {
        LockPatternView view = gesture.findViewById(R.id.gesturepwd_lockview);
        float cell = view.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell / 2, cell / 2, 0));
        for (int c : cells) {
            float x = (c % 3) * cell + cell / 2, y = (c / 3) * cell + cell / 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        pass(600);
    }

    /** Lets time pass on the main looper, running the posts that fall due. */
    public void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds (server replies arrive there), or fails after 30 s. */
    public void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
