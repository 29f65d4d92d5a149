/*
 * Sends push intents to the app's receiver through the real broadcast path and checks what each
 * action leads to. The registration id is stored in default preferences. A received notification
 * is posted with a tap intent for OpenPushActivity. An opened notification starts that activity.
 * Other actions only write log lines. The push service is also checked to return no binder.
 */
package com.dalretec.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;


import com.dalretec.main.OpenPushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /**
     * Robolectric's application; broadcasts, preferences, notifications and started activities are
     * all read back from it.
     */
    final Application app = RuntimeEnvironment.getApplication();

    void broadcast(Intent intent) {
        // Limiting the intent to this package delivers it to the app's own registered receiver.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        // Broadcasts are delivered on the main looper; idling it makes the receiver run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds the push SDK's action prefix, so push("REGISTRATION") gives action
     * cn.jpush.android.intent.REGISTRATION.
     */
    static Intent push(String action) {
        return new Intent("cn.jpush.android.intent." + action);
    }

    @Test
    public void registrationStoresTheId() {
        broadcast(push("REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-123"));

        // The registration id is stored under the key regId.
        assertEquals("reg-123", PreferenceManager.getDefaultSharedPreferences(app).getString("regId", null));
    }

    @Test
    public void receivedNotificationIsShownAndOpensThePage() {
        // The first notification has no title and an EXTRA that is not JSON; it still has to be
        // posted.
        broadcast(push("NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.ALERT", "No title")
                .putExtra("cn.jpush.android.EXTRA", "not json"));
        broadcast(push("NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.ALERT", "Show starts")
                .putExtra("cn.jpush.android.TITLE", "Tonight")
                .putExtra("cn.jpush.android.EXTRA", "{\"title\": \"https://page.example.test/show\"}"));

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Both notifications are posted, the malformed one included.
        assertEquals(2, shown.size());
        Notification titled = shown.stream()
                .filter(n -> "Tonight".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        assertEquals("Show starts", titled.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(titled.contentIntent).getSavedIntent();
        assertEquals(OpenPushActivity.class.getName(), tap.getComponent().getClassName());
        // The tap URL comes from the title field of the EXTRA JSON, not from the notification
        // title.
        assertEquals("https://page.example.test/show", tap.getStringExtra("url"));
        Notification untitled = shown.stream().filter(n -> n != titled).findFirst().get();
        // With no title the notification falls back to Live, and the unparsable EXTRA gives an
        // empty url. The tap intent is still active.
        assertEquals("Live", untitled.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("", shadowOf(untitled.contentIntent).getSavedIntent().getStringExtra("url"));
        assertFalse(shadowOf(untitled.contentIntent).isCanceled());
    }

    @Test
    public void openedNotificationStartsThePushPage() {
        broadcast(push("NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"title\": \"https://page.example.test/show\"}"));

        // The opened action starts the page directly. Building that activity confirms the url
        // reaches its WebView.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenPushActivity.class.getName(), started.getComponent().getClassName());
        OpenPushActivity page = Robolectric.buildActivity(OpenPushActivity.class, started).setup().get();
        assertEquals("https://page.example.test/show", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void otherIntentsAreOnlyLogged() {
        broadcast(push("MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "hello"));
        broadcast(push("CONNECTION").putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        broadcast(push("ACTION_RICHPUSH_CALLBACK").putExtra("cn.jpush.android.EXTRA", "{}"));
        // setClass addresses MyReceiver explicitly, so the unknown action reaches it whatever its
        // intent filter is.
        broadcast(push("UNKNOWN").setClass(app, MyReceiver.class));

        // Messages are matched by exact text under the tag JPush.
        List<String> logged = ShadowLog.getLogsForTag("JPush").stream().map(log -> log.msg).toList();
        assertTrue(logged.contains("[MyReceiver] : hello"));
        assertTrue(logged.contains("[MyReceiver]cn.jpush.android.intent.CONNECTION connected state change to true"));
        assertTrue(logged.contains("[MyReceiver] PUSH CALLBACK: {}"));
        assertTrue(logged.contains("[MyReceiver] Unhandled intent - cn.jpush.android.intent.UNKNOWN"));
        // None of these actions starts an activity or posts a notification.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void pushServiceStartsAsAService() {
        // onBind returns null, so the service starts but cannot be bound.
        assertNull(Robolectric.buildService(PushService.class).create().get().onBind(new Intent()));
    }
}
