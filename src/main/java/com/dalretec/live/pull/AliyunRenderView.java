/*
 * Wraps one player in a FrameLayout. The player is created with the view, and every playback call
 * and listener setter passes straight to it. setSurfaceType builds a SurfaceView, makes it the
 * only child filling the layout, and ties the player's output surface to that view's surface
 * lifetime. Until setSurfaceType has been called and its surface has been created, the player has
 * no surface to draw on.
 */
package com.dalretec.live.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

/**
 * 播放器视图：创建播放器，显示它的画面，并把每个调用和监听交给它
 */
public class AliyunRenderView extends FrameLayout {

    /**
     * SURFACE_VIEW is the only value, and setSurfaceType builds a SurfaceView whatever it is
     * passed.
     */
    public enum SurfaceType {
        SURFACE_VIEW
    }

    /**
     * One player per view, created with it. The tests reach the player through this field and cast
     * it to AliPlayer.
     */
    public final IPlayer aliPlayer = new AliPlayer();

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceType(SurfaceType surfaceType) {
        SurfaceView surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player gets the surface only once it exists; before this callback it has
                // nowhere to render.
                aliPlayer.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Clears the player's surface when the view's surface goes away, so the player
                // does not keep a released surface.
                aliPlayer.setSurface(null);
            }
        });
        // Removing earlier children means a second call replaces the old SurfaceView instead of
        // stacking another one on top.
        removeAllViews();
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        aliPlayer.setOnErrorListener(listener);
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        aliPlayer.setOnRenderingStartListener(listener);
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        aliPlayer.setOnStateChangedListener(listener);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        aliPlayer.setOnCompletionListener(listener);
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        aliPlayer.setOnInfoListener(listener);
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        aliPlayer.setOnSeekCompleteListener(listener);
    }

    public void setDataSource(UrlSource source) {
        aliPlayer.setDataSource(source);
    }

    public void prepare() {
        aliPlayer.prepare();
    }

    public void start() {
        aliPlayer.start();
    }

    public void pause() {
        aliPlayer.pause();
    }

    public void stop() {
        aliPlayer.stop();
    }

    public void release() {
        aliPlayer.release();
    }

    public void seekTo(long position, IPlayer.SeekMode mode) {
        aliPlayer.seekTo(position, mode);
    }
}
