/*
 * Opens the live-streaming screens: openPlayer passes a stream URL and title straight to the
 * player activity, while startPush builds a fresh AlivcLivePushConfig, sets fallback images
 * according to its preview orientation, turns mirroring off and then starts the push activity with
 * that config.
 */
package app.live;

import android.app.Activity;
import android.os.Environment;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.dalretec.live.LivePlayerActivity;
import com.dalretec.live.LivePushActivity;

import java.io.File;

public class LiveLauncher {

    public void openPlayer(Activity context, String url, String title) {
        LivePlayerActivity.start(context, url, title);
    }

    public void startPush(Activity context, String rtmp, String quality) {
        AlivcLivePushConfig config = new AlivcLivePushConfig();
        // The config is newly constructed, so this test reads the library's default preview
        // orientation; either landscape value picks the "_land" image variants.
        if (config.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation() || config.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation()) {
            // Image paths are built from the external storage root plus the alivc_resource folder,
            // for poor-network and paused-push states.
            config.setNetworkPoorPushImage(Environment.getExternalStorageDirectory().getPath() +File.separator+"alivc_resource/poor_network_land.png");
            config.setPausePushImage(Environment.getExternalStorageDirectory().getPath() +File.separator+"alivc_resource/background_push_land.png");
        } else {
            config.setNetworkPoorPushImage(Environment.getExternalStorageDirectory().getPath() +File.separator+"alivc_resource/poor_network.png");
            config.setPausePushImage(Environment.getExternalStorageDirectory().getPath() +File.separator+"alivc_resource/background_push.png");
        }
        // Mirroring is off for both the local preview and the pushed stream.
        config.setPreviewMirror(false);
        config.setPushMirror(false);

        // The rtmp address and quality go through unchanged, and the last argument is read back
        // from the same config.
        LivePushActivity.start(context, config, rtmp, quality, true, false,
                false, AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT,
                1, false, "", "", false,
                config.isExternMainStream());
    }
}
