package com.obraren.wallpapersdk.media;

import android.view.Surface;

/**
 * 视频播放
 */
public abstract class VideoPlayer {

    /**
     * Stored only; a subclass reads it when prepare is called.
     */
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
     * May be null; callers must check before notifying.
     */
    protected VideoSizeListener sizeListener;

    public void setSizeListener(VideoSizeListener listener) {
        this.sizeListener = listener;
    }

    public void setDataSource2(String dataSource) {
        this.dataSource = dataSource;
    }

    public abstract void pause2();

    public abstract boolean isPrepared();

    public abstract void prepare();

    public abstract void reset2();

    public abstract void release2();

    public abstract boolean isPlaying2();

    public abstract void setVolume(float v, float v1);

    public abstract void stop2();

    public abstract void start2();

    public abstract void setSurface(Surface surface);


}
