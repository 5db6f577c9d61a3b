/*
 * Hands out video players; every branch builds a new SystemMediaPlayer, so each call also starts a
 * new playback thread.
 */
package com.obraren.wallpapersdk.media;

import android.content.Context;
import android.os.Build;

/**
 * 播放器工厂
 */
public class VideoPlayerFactory {
    /**
     * The type value 2 selects the live-video branch in createForType.
     */
    private static final int TYPE_LIVE_VIDEO_PLAYER = 0x2;

    public static VideoPlayer create(Context context) {
        // The caller owns the returned player and should call release to end its thread.
        SystemMediaPlayer player = new SystemMediaPlayer();
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return player;
    }

    public static VideoPlayer createForType(int type, Context context) {
        switch (type) {
            case TYPE_LIVE_VIDEO_PLAYER:
                SystemMediaPlayer livePlayer = new SystemMediaPlayer();
                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                return livePlayer;
            // Any type other than 2 falls through to here and gets the same kind of player.
            default:
                SystemMediaPlayer player = new SystemMediaPlayer();
                if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
                return player;
        }
    }
}
