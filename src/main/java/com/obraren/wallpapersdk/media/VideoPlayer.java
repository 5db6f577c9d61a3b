/*
 * Base class for video players that holds the state shared with subclasses: the source path that
 * prepare reads, the prepared flag and an optional video-size listener. Subclasses implement the
 * playback controls.
 */
package com.obraren.wallpapersdk.media;

import android.view.Surface;

/**
 * 视频播放
 */
public abstract class VideoPlayer {

    protected String dataSource;
    /**
     * Stays false until the player reports preparation done; stop, reset and release set it back
     * to false.
     */
    protected boolean prepared = false;

    public interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height);
    }

    /**
     * May stay null, in which case SystemMediaPlayer does not report size changes.
     */
    protected VideoSizeListener sizeListener;

    public void setSizeListener(VideoSizeListener listener) {
        this.sizeListener = listener;
    }

    /**
     * Only stores the path; nothing is loaded until prepare is called.
     */
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public abstract void pause();

    public abstract boolean isPrepared();

    public abstract void prepare();

    public abstract void reset();

    public abstract void release();

    public abstract boolean isPlaying();

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void stop();

    public abstract void start();

    public abstract void setSurface(Surface surface);


}
