package com.belrarel.client.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.model.BelrarelPushMessage;
import com.belrarel.host.AccountSteps;
import com.belrarel.host.AppHost;
import com.belrarel.stub.server.PushController;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import cn.brataNia.BelrarelPushServiceHandler;
import cn.brataNia.pushreceiver.GeTuiMessageReceiver;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pushed message reaches the user as a notification (app closed) or the push dialog (app running). */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private AppHost host;
    private AccountSteps steps;
    private Application app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        steps = new AccountSteps(host);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The Getui SDK's part: its broadcast to the app's receiver with a pass-through payload. The
     * JSON goes as ASCII (non-ASCII characters as JSON escapes), which the app's default-charset
     * decoding reads alike on any host.
     */
    private void deliverGetui(String payload) {
        StringBuilder ascii = new StringBuilder();
        for (char ch : payload.toCharArray()) {
            ascii.append(ch < 128 ? String.valueOf(ch) : String.format("\\u%04x", (int) ch));
        }
        Intent intent = new Intent().setComponent(new ComponentName(app, GeTuiMessageReceiver.class));
        intent.putExtra("action", 10001);
        intent.putExtra("payload", ascii.toString().getBytes(StandardCharsets.US_ASCII));
        app.sendBroadcast(intent);
        host.idle();
    }

    /** The system's part: runs the push service the app asked for; its broadcast then reaches the app. */
    private void runPushService() {
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BelrarelPushServiceHandler.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(BelrarelPushServiceHandler.class, service).create().handleIntent();
        host.idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushWhileClosedNotifiesAndItsTapOpensThePage() throws Exception {
        String url = host.server.baseUrl() + "h5/banner1";
        String payload = "{\"type\":2,\"title\":\"新手福利\",\"alert\":\"注册即送新手红包\",\"url\":\"" + url
                + "\",\"msgId\":\"20240101120000\"}";
        deliverGetui(payload);
        runPushService();
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("新手福利", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("注册即送新手红包", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The same message again is dropped.
        shadowOf(app).clearStartedServices();
        deliverGetui(payload);
        assertNull(shadowOf(app).getNextStartedService());

        // The tap starts the app with the message; after the start path the main screen opens its page.
        n.contentIntent.send();
        host.idle();
        AppData.cancheVersionName.set(AppData.versionName.get());
        Activity splash = host.start(shadowOf(app).getNextStartedActivity());
        assertTrue(splash instanceof StartActivity);
        host.pass(3000);
        Activity main = host.next(host.next(splash));
        assertTrue(main instanceof MainActivityGroup);
        Activity page = host.next(main);
        assertTrue(page instanceof H5Activity);
        assertEquals("新手福利", ((TextView) page.findViewById(R.id.title)).getText().toString());
        host.waitFor(() -> url.equals(shadowOf((WebView) page.findViewById(R.id.h5Webview)).getLastLoadedUrl()));
    }

    @Test
    public void pushWhileRunningShowsTheDialogThatOpensItsDetail() throws Exception {
        MainActivityGroup main = steps.mainScreen();
        host.login(main, "demo", "demo1234");
        // After the login the push SDK binds the user's alias and the server learns it.
        host.waitFor(() -> String.valueOf(AppData.getUserId()).equals(PushController.aliasOf(host.server, "demo")));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = main.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        deliverGetui("{\"type\":4,\"alert\":\"您的整存宝+已到期\",\"planId\":101,\"sid\":\"D101\"}");
        runPushService();
        assertTrue(notifications().isEmpty());
        Activity dialog = host.next(main);
        assertTrue(dialog instanceof PushDialog);
        assertEquals("您的整存宝+已到期", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        Intent detail = shadowOf(dialog).getNextStartedActivity();
        assertEquals(AssetsDepositDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101L, detail.getExtras().getLong("planId"));
    }

    @Test
    public void jpushAndXiaomiMessagesReachTheApp() throws Exception {
        // JPush hands a custom message to the app by broadcast; it joins the same chain as Getui's.
        Intent jpush = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName());
        jpush.putExtra(JPushInterface.EXTRA_MESSAGE, "{\"type\":2,\"alert\":\"活动上线\",\"msgId\":\"20240101130000\"}");
        app.sendBroadcast(jpush);
        host.idle();
        runPushService();
        assertEquals("活动上线", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Xiaomi shows its own notification; a tap on it starts the app with the message.
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"type\":4,\"alert\":\"您的整存宝+已到期\",\"planId\":101,\"sid\":\"D101\"}");
        app.sendBroadcast(new Intent(PushMessageReceiver.RECEIVE_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        host.idle();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        BelrarelPushMessage pushed = (BelrarelPushMessage) start.getSerializableExtra("obj");
        assertEquals("xiaomi", pushed.getPlatform());
        assertEquals(101L, pushed.getPlanId());
    }
}
