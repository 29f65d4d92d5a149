/*
 * Opens the player screen the way the program does, through LiveLauncher from a host activity, and
 * checks how the screen ties the stream player to the web page it shows. After create, the page's
 * WebView is replaced with a recording one, so every javascript event the activity sends
 * afterwards is kept in order. Tests cover playback and its events, a bad stream, pause, resume
 * and close from the page, recovery after network loss, image saving under storage permission, the
 * payment calls, and sharing to each platform.
 */
package com.dalretec.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.List;

import app.live.LiveLauncher;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerActivityTest {

    static final String STREAM = "rtmp://live.example.test/app/room1";
    static final String PAGE = "https://page.example.test/room1";

    /** Stands in for the page: keeps every URL and script the activity loads. */
    static class RecordingWebView extends WebView {
        /**
         * URLs in the order they were loaded; event scripts arrive here as javascript: URLs.
         */
        final List<String> loaded = new ArrayList<>();

        RecordingWebView(Context context) {
            super(context);
        }

        @Override
        public void loadUrl(String url) {
            loaded.add(url);
        }
    }

    /**
     * URL that the real WebView loaded during create, captured before the swap.
     */
    String pageLoaded;
    RecordingWebView page;
    ActivityController<LivePlayerActivity> controller;

    /** Opens the player as the program does, through LiveLauncher, and as Android starts it. */
    LivePlayerActivity open(String streamUrl, String pageUrl) {
        // A plain activity acts as the host that LiveLauncher starts from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new LiveLauncher().openPlayer(host, streamUrl, pageUrl);
        // The player activity is built from the intent LiveLauncher sent. Only create runs here,
        // so the WebView can be swapped before start.
        controller = Robolectric.buildActivity(LivePlayerActivity.class, shadowOf(host).getNextStartedActivity()).create();
        LivePlayerActivity activity = controller.get();
        // Read before the swap, because the recorder does not see anything from create.
        pageLoaded = shadowOf(activity.webView).getLastLoadedUrl();
        page = new RecordingWebView(activity);
        // Later lifecycle steps and player callbacks send their scripts to this recorder.
        activity.webView = page;
        controller.start().postCreate(null).resume().visible();
        // Runs the work posted to the main looper, so player events reach the page before the test
        // looks.
        idle();
        return activity;
    }

    static AliPlayer player(LivePlayerActivity activity) {
        // The view's player field is typed as IPlayer; the cast gives access to source, state,
        // position and infoListener.
        return (AliPlayer) activity.player.aliPlayer;
    }

    static String event(int code) {
        // Script the activity loads for a player event; for example, event(2) is
        // javascript:onPlayerEventChanged(2).
        return "javascript:onPlayerEventChanged(" + code + ")";
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openPlayerPlaysTheStreamAndTellsThePage() {
        LivePlayerActivity activity = open(STREAM, PAGE);

        assertEquals(PAGE, pageLoaded);
        assertEquals(STREAM, player(activity).source.getUri());
        assertEquals(AliPlayer.STARTED, player(activity).state);
        // Five events in this exact order: 0, 1, 2, then 0 and 1 again.
        assertEquals(List.of(event(0), event(1), event(2), event(0), event(1)), page.loaded);
    }

    @Test
    public void badStreamUrlReachesThePageAsError() {
        // A string that is not a stream drives the player to ERROR, and the page receives event 8
        // twice and nothing else.
        LivePlayerActivity activity = open("no stream here", PAGE);

        assertEquals(AliPlayer.ERROR, player(activity).state);
        assertEquals(List.of(event(8), event(8)), page.loaded);
    }

    @Test
    public void pageStartsPausesAndClosesPlayback() {
        LivePlayerActivity activity = open(STREAM, PAGE);
        AliPlayer player = player(activity);

        // The page passes 1 to pause and 0 to play.
        activity.livePlayStatus(1);
        assertEquals(AliPlayer.PAUSED, player.state);
        activity.livePlayStatus(0);
        assertEquals(AliPlayer.STARTED, player.state);

        // Closing stops and clears the player: state IDLE, source null, and the activity finishes.
        activity.closeLivePlay();
        assertEquals(AliPlayer.IDLE, player.state);
        assertNull(player.source);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkBackResumesAtThePlayedPositionOnlyWhenConnectedAndInFront() {
        LivePlayerActivity activity = open(STREAM, PAGE);
        AliPlayer player = player(activity);
        // Reports 4200 as the current position and 9000 as the buffered one. The later resume has
        // to use 4200, the played position, not the buffered one.
        player.infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, 4200));
        player.infoListener.onInfo(new InfoBean(InfoCode.BufferedPosition, 9000));
        // Paused first, so any restart below comes from the network handling.
        activity.livePlayStatus(1);
        idle();
        // Cleared so that only events from the reconnect are compared.
        page.loaded.clear();
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // Kept so it can be restored later as the connected state.
        android.net.NetworkInfo connected = manager.getActiveNetworkInfo();

        // With no active network, the broadcast leaves the player paused.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        assertEquals(AliPlayer.PAUSED, player.state);

        shadowOf(manager).setActiveNetworkInfo(connected);
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        // Network back with the activity resumed: playback restarts at 4200, and the page receives
        // 0, 1 and 6.
        assertEquals(AliPlayer.STARTED, player.state);
        assertEquals(4200, player.position);
        assertEquals(List.of(event(0), event(1), event(6)), page.loaded);

        // After onPause, the same broadcast must not restart the player; only resume does.
        controller.pause();
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        assertEquals(AliPlayer.PAUSED, player.state);
        controller.resume();
        assertEquals(AliPlayer.STARTED, player.state);
    }

    @Test
    public void pageSavesItsImageOnlyWithStoragePermission() throws Exception {
        LivePlayerActivity activity = open(STREAM, PAGE);
        // Expected file contents, decoded from the same string.
        byte[] png = Base64.decode(PNG, Base64.DEFAULT);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        // Without the write-storage permission nothing is saved: the Pictures directory is missing
        // or empty.
        activity.downBase64Image(PNG);
        idle();
        assertFalse(pictures.exists() && pictures.list().length > 0);

        // Once the permission is granted, the data URL prefix is stripped and the decoded bytes
        // are written unchanged as the only file.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        activity.downBase64Image("data:image/png;base64," + PNG);
        idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(png, Files.readAllBytes(saved[0].toPath()));

        // Text that is not base64 toasts a failure and adds no file.
        activity.downBase64Image("this is no image!");
        idle();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pictures.listFiles().length);
    }

    /** A 1x1 PNG. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    @Test
    public void pagePaysAndComesBackUnpaid() throws Exception {
        LivePlayerActivity activity = open(STREAM, PAGE);

        activity.aliPay("biz_content=order-77");
        // aliPay works on another thread, so the test polls the PayTask log up to 100 times at 20
        // ms intervals, about two seconds in all.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("PayTask").isEmpty(); i++) {
            Thread.sleep(20);
        }
        // The first PayTask log line carries the order string unchanged.
        assertEquals("unpaid: biz_content=order-77", ShadowLog.getLogsForTag("PayTask").get(0).msg);

        // The WeChat request reaches the SDK, which logs a failed send, and no activity is
        // started.
        activity.wxPayPreNonTimeSign("prepay-1", "nonce-1", "1700000000", "sign-1", "info-1");
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pageSharesToThePlatformItAsksForOrToTheBoard() {
        LivePlayerActivity activity = open(STREAM, PAGE);
        String[] platforms = {"QQ", "QZONE", "WEIXIN", "WEIXIN_CIRCLE", "SINA", "FACEBOOK"};
        // Network values 1 to 6 map in order to QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA and
        // FACEBOOK.
        for (int network = 1; network <= 6; network++) {
            activity.shareTitleTextUrlOneUrlTwo("Live now", "text", "https://w.test", "https://i.test/c.png",
                    "https://v.test", "https://a.test", network);
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(platforms[network - 1], sent.getStringExtra("platform"));
            assertEquals("Live now", sent.getStringExtra(Intent.EXTRA_SUBJECT));
            // Expected text is the title, then the web, video and app URLs, with the image URL
            // last; the free text argument does not appear.
            assertEquals("Live now\nhttps://w.test\nhttps://v.test\nhttps://a.test\nhttps://i.test/c.png",
                    sent.getStringExtra(Intent.EXTRA_TEXT));
        }

        // The six-argument call has no platform, so a chooser opens around the send intent. Empty
        // image, video and app URLs leave only the title and the web URL.
        activity.shareTitleTextUrlOneUrlTwo("Live now", "text", "https://w.test", "", "", "");
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, board.getAction());
        Intent send = board.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Live now\nhttps://w.test", send.getStringExtra(Intent.EXTRA_TEXT));
        // Shares through the board carry no platform extra.
        assertNull(send.getStringExtra("platform"));

        // A mini program share goes to WEIXIN with the title as subject. The text is the
        // description, then the page URL and the image URL; the path and id arguments do not
        // appear.
        activity.shareMinWeChat("https://m.test", "Mini", "Watch", "pages/live", "gh_1", "https://i.test/m.png");
        Intent mini = shadowOf(activity).getNextStartedActivity();
        assertEquals("WEIXIN", mini.getStringExtra("platform"));
        assertEquals("Mini", mini.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Watch\nhttps://m.test\nhttps://i.test/m.png", mini.getStringExtra(Intent.EXTRA_TEXT));
    }
}
