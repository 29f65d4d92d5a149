/*
 * Stand-in for the Aliyun player SDK's player (a renderer that no registry serves here). It decodes
 * nothing: its state follows the calls made on it and it calls each listener when that event
 * happens, posted to the main thread as a real player's events arrive. States: idle 0, prepared 2,
 * started 3, paused 4, stopped 5, error 7.
 */
package com.aliyun.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    public static final int IDLE = 0;
    public static final int PREPARED = 2;
    public static final int STARTED = 3;
    public static final int PAUSED = 4;
    public static final int STOPPED = 5;
    public static final int ERROR = 7;

    public int state = IDLE;
    public UrlSource source;
    public Surface surface;
    public long position;
    public boolean renderingStarted;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnErrorListener errorListener;
    private OnRenderingStartListener renderingStartListener;
    private OnStateChangedListener stateChangedListener;
    /**
     * This stub stores the listener but never calls it, since it plays nothing; the real player
     * calls it when playback reaches the end.
     */
    private OnCompletionListener completionListener;
    public OnInfoListener infoListener;
    private OnSeekCompleteListener seekCompleteListener;

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setDataSource(UrlSource source) {
        this.source = source;
        renderingStarted = false;
    }

    @Override
    public void prepare() {
        String uri = source == null ? null : source.getUri();
        if (uri == null || Uri.parse(uri).getScheme() == null) {
            changeState(ERROR);
            handler.post(() -> {
                if (errorListener != null) {
                    errorListener.onError(new ErrorInfo("no playable url: " + uri));
                }
            });
            return;
        }
        // The stub reaches the prepared state at once and offers no prepared listener, whereas the
        // real SDK prepares asynchronously and reports it.
        changeState(PREPARED);
    }

    @Override
    public void start() {
        if (state != PREPARED && state != PAUSED) {
            return;
        }
        changeState(STARTED);
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(() -> {
                if (renderingStartListener != null) {
                    renderingStartListener.onRenderingStart();
                }
            });
        }
    }

    @Override
    public void pause() {
        if (state == STARTED) {
            changeState(PAUSED);
        }
    }

    @Override
    public void stop() {
        if (state != IDLE) {
            changeState(STOPPED);
        }
        renderingStarted = false;
    }

    @Override
    public void release() {
        state = IDLE;
        source = null;
        surface = null;
        errorListener = null;
        renderingStartListener = null;
        stateChangedListener = null;
        completionListener = null;
        infoListener = null;
        seekCompleteListener = null;
    }

    @Override
    public void seekTo(long position, SeekMode mode) {
        this.position = position;
        handler.post(() -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete();
            }
        });
    }

    private void changeState(int newState) {
        state = newState;
        handler.post(() -> {
            if (stateChangedListener != null) {
                stateChangedListener.onStateChanged(newState);
            }
        });
    }
}
