/*
 * Stand-in for the Alivc live pusher (a camera and an RTMP server, which can't be had here). It
 * captures and sends nothing: its state follows the calls made on it.
 */
package com.alivc.live.pusher;

import android.content.Context;
import android.view.SurfaceView;

public class AlivcLivePusher {

    public enum State {
        IDLE, INIT, PREVIEWED, PUSHED, STOPPED, DESTROYED
    }

    public State state = State.IDLE;
    public AlivcLivePushConfig config;
    public SurfaceView previewView;
    public String pushUrl;

    public void init(Context context, AlivcLivePushConfig config) {
        this.config = config;
        state = State.INIT;
    }

    public void startPreview(SurfaceView view) {
        if (state != State.INIT) {
            throw new IllegalStateException("startPreview in state " + state);
        }
        previewView = view;
        state = State.PREVIEWED;
    }

    public void startPush(String url) {
        if (state != State.PREVIEWED && state != State.STOPPED) {
            throw new IllegalStateException("startPush in state " + state);
        }
        pushUrl = url;
        state = State.PUSHED;
    }

    public void stopPush() {
        if (state == State.PUSHED) {
            state = State.STOPPED;
        }
    }

    public void destroy() {
        previewView = null;
        state = State.DESTROYED;
    }
}
