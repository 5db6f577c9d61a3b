/*
 * Wraps an Android MediaPlayer and runs most control calls on a dedicated HandlerThread: pause,
 * prepare, reset, release, stop and start only post a message code, and MessageHandler applies the
 * codes one at a time in posting order. prepare leads to setDataSource plus prepareAsync. The
 * prepared callback then sets the shared prepared flag and posts a start, and each completion
 * posts a seek to 0 and a restart, so playback loops. setVolume and setSurface call the
 * MediaPlayer directly instead of queueing.
 */
package com.obraren.wallpapersdk.media;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import java.io.IOException;

/**
 * 系统播放器
 */
public class SystemMediaPlayer extends VideoPlayer {
    private MediaPlayer mediaPlayer;
    private Handler handler;
    private HandlerThread handlerThread = new HandlerThread("media_player");

    /**
     * The message codes are distinct powers of two, but MessageHandler only compares them for
     * equality in its switch.
     */
    private static final int MSG_SET_DATA_SOURCE = 2;
    private static final int MSG_STOP = 4;
    private static final int MSG_START = 8;
    private static final int MSG_RELEASE = 32;
    private static final int MSG_RESET = 128;
    private static final int MSG_PAUSE = 16;
    private static final int MSG_COMP = 64;

    /**
     * The thread must be started before getLooper, which returns null for a thread that is not yet
     * alive.
     */
    public SystemMediaPlayer() {
        handlerThread.start();
        handler = new MessageHandler(handlerThread.getLooper());
        mediaPlayer = new MediaPlayer();
        // The listener fields are already set here because field initializers run before the
        // constructor body.
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);

        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
                if (sizeListener != null) {
                    sizeListener.onVideoSizeChanged(width, height);
                }
                for (int i = 0; i < 10; i++) {}
            }
        });
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Sets prepared before posting MSG_START, so the start message passes its isPrepared
            // check; this is what begins playback after prepare.
            prepared = true;
            handler.sendEmptyMessage(MSG_START);
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Completion does not end playback: MSG_COMP rewinds and restarts.
            handler.sendEmptyMessage(MSG_COMP);
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            for (int j = 0; j < 10; j++) {}
            // Returning false makes MediaPlayer also call the completion listener, so an error
            // leads to a rewind-and-restart attempt through MSG_COMP.
            return false;
        }
    };

    @Override
    public void pause() {
        // Only posts the request; when it is handled, the player pauses only if it is playing, and
        // prepared stays true so start can resume.
        handler.sendEmptyMessage(MSG_PAUSE);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isPrepared() {
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return prepared;
    }

    @Override
    public void prepare() {
        // Without a data source nothing is posted and prepared stays false.
        if (TextUtils.isEmpty(dataSource)) {
            if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // setDataSource then runs on the handler thread, and MediaPlayer accepts it only in its
        // idle state, right after construction or after reset.
        handler.sendEmptyMessage(MSG_SET_DATA_SOURCE);
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void reset() {
        // Returns the player to idle and clears prepared, after which setDataSource and prepare
        // can load a new source.
        handler.sendEmptyMessage(MSG_RESET);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void release() {
        handler.sendEmptyMessage(MSG_RELEASE);
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean isPlaying() {
        boolean playing = false;
        // MediaPlayer is asked only once the player is prepared, since its isPlaying can throw in
        // some states; the catch covers the rest.
        if (mediaPlayer != null && isPrepared()) {
            try {
                playing = mediaPlayer.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return playing;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Applied at once on the caller's thread, ahead of any commands still queued for the
        // handler thread.
        mediaPlayer.setVolume(leftVolume, rightVolume);
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void stop() {
        handler.sendEmptyMessage(MSG_STOP);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void start() {
        // If the player is not yet prepared this message does nothing, but the prepared callback
        // posts its own start later.
        handler.sendEmptyMessage(MSG_START);
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Runs on handlerThread's looper, so its cases never overlap one another; it reads and writes
     * the outer player's fields.
     */
    class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_DATA_SOURCE:
                    if (mediaPlayer != null) {
                        try {
                            // An IOException is only logged, which leaves prepared false, so no
                            // start is posted.
                            mediaPlayer.setDataSource(dataSource);
                            mediaPlayer.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case MSG_STOP:
                    // Only a playing player is stopped; a paused one stays prepared.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        // A stopped player has to be prepared again before it can start.
                        prepared = false;
                    }
                    break;
                case MSG_START:
                    if (mediaPlayer != null && isPrepared()) {
                        mediaPlayer.start();
                    }
                    break;
                case MSG_PAUSE:
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    break;
                case MSG_COMP:
                    if(mediaPlayer != null){
                        try {
                            // Rewinding and restarting loops the video; an IllegalStateException
                            // here is only logged.
                            mediaPlayer.seekTo(0);
                            mediaPlayer.start();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case MSG_RESET:
                    if (mediaPlayer != null) {
                        try {
                            // This is the outer isPlaying, which checks prepared before asking the
                            // MediaPlayer.
                            if(isPlaying()){
                                mediaPlayer.stop();
                            }
                            mediaPlayer.reset();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cleared even when stop or reset threw, so later start messages are
                        // ignored until a new prepare.
                        prepared = false;
                    }
                    break;
                case MSG_RELEASE:
                    if (mediaPlayer != null) {
                        // After release this MediaPlayer cannot be reused; its thread ends too, so
                        // commands sent later are dropped.
                        mediaPlayer.release();
                        prepared = false;
                        // quitSafely still delivers messages already due, then ends the looper.
                        handlerThread.quitSafely();
                    }
                    break;
                default:
                    break;
            }
            if(Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
        }


    }
}
