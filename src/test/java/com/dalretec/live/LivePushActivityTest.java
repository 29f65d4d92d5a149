/*
 * Starts the push screen through LiveLauncher from a host activity and checks the config
 * LiveLauncher built and what the pusher did with it. The poor-network and pause images are
 * expected under alivc_resource in external storage, and mirroring is off for both preview and
 * push. The preview runs on the activity's own view, and the push goes to the given address until
 * teardown leaves the pusher destroyed.
 */
package com.dalretec.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePusher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.live.LiveLauncher;

@RunWith(RobolectricTestRunner.class)
public class LivePushActivityTest {

    @Test
    public void startPushOpensThePushScreenWithTheBuiltConfigAndPushesToTheUrl() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new LiveLauncher().startPush(host, "rtmp://push.example.test/app/room1", "high");

        ActivityController<LivePushActivity> controller =
                Robolectric.buildActivity(LivePushActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        AlivcLivePusher pusher = controller.get().pusher;
        AlivcLivePushConfig config = pusher.config;
        // Image paths are built on the external storage root, so the expected values are derived
        // from it too.
        String root = Environment.getExternalStorageDirectory().getPath();
        assertEquals(root + "/alivc_resource/poor_network.png", config.networkPoorPushImage);
        assertEquals(root + "/alivc_resource/background_push.png", config.pausePushImage);
        assertFalse(config.previewMirror);
        assertFalse(config.pushMirror);
        assertEquals(controller.get().previewView, pusher.previewView);
        assertEquals("rtmp://push.example.test/app/room1", pusher.pushUrl);
        assertEquals(AlivcLivePusher.State.PUSHED, pusher.state);

        // Full teardown; onDestroy has to leave the pusher in DESTROYED.
        controller.pause().stop().destroy();
        assertEquals(AlivcLivePusher.State.DESTROYED, pusher.state);
    }
}
