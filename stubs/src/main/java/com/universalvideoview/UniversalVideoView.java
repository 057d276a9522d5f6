// Stand-in for UniversalVideoView, which no package registry serves: only the members this app calls.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A {@link VideoView} that tells a {@link VideoViewCallback} when it starts, pauses or changes between
 * normal and full-screen size, and keeps a {@link UniversalMediaController} in step. Going full screen
 * only reports the change: resizing the layout is the callback's job; the orientation is not touched.
 */
public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {

        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private UniversalMediaController mediaController;
    private VideoViewCallback callback;
    private boolean fullscreen;

    public UniversalVideoView(Context context) {
        super(context);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UniversalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaController(UniversalMediaController controller) {
        if (mediaController != null && mediaController != controller) {
            mediaController.setVideoView(null);
        }
        mediaController = controller;
        if (controller != null) {
            controller.setVideoView(this);
        }
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (mediaController != null) {
            mediaController.updateState();
        }
        if (callback != null) {
            callback.onScaleChange(fullscreen);
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public void start() {
        super.start();
        if (mediaController != null) {
            mediaController.updateState();
        }
        if (callback != null) {
            callback.onStart(null);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mediaController != null) {
            mediaController.updateState();
        }
        if (callback != null) {
            callback.onPause(null);
        }
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        if (mediaController != null) {
            mediaController.updateState();
        }
    }
}
