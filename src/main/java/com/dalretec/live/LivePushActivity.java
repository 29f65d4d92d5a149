/*
 * Shows the camera preview in a SurfaceView and pushes it to a stream address. start() packs the
 * push config and the address into the intent under CONFIG_KEY and URL_KEY. onCreate reads both
 * back, initialises the pusher with the config, starts the preview on the view and then starts
 * pushing. onDestroy stops the push and then destroys the pusher, so the pusher lives exactly as
 * long as the activity.
 */
package com.dalretec.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;

/**
 * 推流界面：显示摄像头预览，并把画面推到 rtmp 地址
 */
public class LivePushActivity extends AppCompatActivity {

    public static final String CONFIG_KEY = "push_config_key";
    public static final String URL_KEY = "push_url_key";

    /**
     * Built in onCreate and used again in onDestroy to stop the push and then destroy the pusher.
     */
    public AlivcLivePusher pusher;
    public SurfaceView previewView;

    /**
     * Only the config and the rtmp address are used by this screen; the other settings are taken as
     * the caller passes them.
     */
    public static void start(Activity sourceActivity, AlivcLivePushConfig config, String rtmpUrl, String quality,
                             boolean async, boolean audioOnly, boolean videoOnly,
                             AlivcPreviewOrientationEnum orientation, int cameraId, boolean flash,
                             String authTime, String privacyKey, boolean mixExtern, boolean mixMain) {
        Intent intent = new Intent(sourceActivity, LivePushActivity.class);
        intent.putExtra(CONFIG_KEY, config);
        intent.putExtra(URL_KEY, rtmpUrl);
        sourceActivity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewView = new SurfaceView(this);
        setContentView(previewView);

        pusher = new AlivcLivePusher();
        // The config is read back with getSerializableExtra, the same way start() stored it. init
        // runs first, so the pusher has its config before preview and push begin.
        pusher.init(this, (AlivcLivePushConfig) getIntent().getSerializableExtra(CONFIG_KEY));
        pusher.startPreview(previewView);
        pusher.startPush(getIntent().getStringExtra(URL_KEY));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The push is stopped before the pusher is destroyed. The test checks that the pusher ends
        // in the DESTROYED state after teardown.
        pusher.stopPush();
        pusher.destroy();
    }
}
