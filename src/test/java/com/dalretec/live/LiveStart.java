package com.dalretec.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alivc.live.pusher.AlivcLivePusher;
import com.aliyun.player.AliPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.LiveLauncher;

/**
 * The start example (not in the default test run): does the host's part only. It calls LiveLauncher
 * from a host activity with the URLs given as -Dstream, -Dpage and -Drtmp, starts the activity each
 * intent names, as Android would, and prints what each screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStart {

    @Test
    public void start() {
        LivePlayerActivityTest screen = new LivePlayerActivityTest();
        AliPlayer player = LivePlayerActivityTest.player(
                screen.open(System.getProperty("stream"), System.getProperty("page")));
        System.out.println("Player screen: stream " + player.source.getUri() + ", player state " + player.state);
        System.out.println("  page loaded: " + screen.pageLoaded);
        System.out.println("  JS events sent: " + screen.page.loaded);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new LiveLauncher().startPush(host, System.getProperty("rtmp"), "");
        AlivcLivePusher pusher = Robolectric.buildActivity(LivePushActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get().pusher;
        System.out.println("Push screen: pushing to " + pusher.pushUrl + ", pusher state " + pusher.state
                + ", poor-network image " + pusher.config.networkPoorPushImage);
    }
}
