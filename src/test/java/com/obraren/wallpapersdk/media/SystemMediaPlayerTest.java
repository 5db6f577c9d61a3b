/*
 * Runs the video player from VideoPlayerFactory against Robolectric's ShadowMediaPlayer. setUp
 * registers a clip for the path and captures each MediaPlayer the factory creates, together with
 * its shadow, so the tests can read the shadow's state. The player works on its own HandlerThread
 * while media callbacks arrive on the main looper, so the checks poll until the shadow reaches a
 * state. The first test walks prepare, looping, size reports, pause, start, stop, reset and
 * release in that order. The second shows that prepare with no data source leaves the player idle.
 */
package com.obraren.wallpapersdk.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.HandlerThread;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import testsupport.Poll;

@RunWith(RobolectricTestRunner.class)
public class SystemMediaPlayerTest {
    private static final String VIDEO = "/sdcard/wallpaper.mp4";
    private MediaPlayer mediaPlayer;
    private ShadowMediaPlayer shadow;

    @Before
    public void setUp() {
        // Registers a 2000 ms duration and a 10 ms preparation delay for the path, so the shadow's
        // prepare and playback clock have values to run on.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(2000, 10));
        // The listener fires for every MediaPlayer created, so the fields hold the last player
        // made in the test.
        ShadowMediaPlayer.setCreateListener((player, shadowPlayer) -> {
            mediaPlayer = player;
            shadow = shadowPlayer;
        });
    }

    /** The player's thread works on its own; the main looper, where the media events come, is driven here. */
    private boolean reaches(State state) throws InterruptedException {
        return Poll.until(() -> {
            // Each poll advances the main looper by 5 ms, which delivers queued callbacks and also
            // moves the shadow's playback clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            return shadow.getState() == state;
        });
    }

    @Test
    public void preparedPlayerStartsLoopsAndObeysCommands() throws Exception {
        VideoPlayer player = VideoPlayerFactory.create(RuntimeEnvironment.getApplication());
        // A two-element array so the lambda can write the width into slot 0 and the height into
        // slot 1.
        int[] size = new int[2];
        player.setSizeListener((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
        player.setDataSource(VIDEO);
        player.prepare();
        assertTrue(reaches(State.STARTED));
        assertTrue(player.isPrepared());
        assertTrue(player.isPlaying());

        // Past the end the completion restarts playback from the beginning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The clock has passed the 2000 ms duration, so a looping restart shows as STARTED with
        // the position back under 2000.
        assertTrue(Poll.until(() -> shadow.getState() == State.STARTED && shadow.getCurrentPositionRaw() < 2000));

        // The size callback is fired by hand through the listener the player registered on the
        // MediaPlayer, read by reflection.
        MediaPlayer.OnVideoSizeChangedListener sizeListener =
                ReflectionHelpers.getField(mediaPlayer, "mOnVideoSizeChangedListener");
        sizeListener.onVideoSizeChanged(mediaPlayer, 720, 1280);
        assertEquals(720, size[0]);
        assertEquals(1280, size[1]);

        player.pause();
        assertTrue(reaches(State.PAUSED));
        player.start();
        assertTrue(reaches(State.STARTED));
        player.stop();
        assertTrue(reaches(State.STOPPED));
        // A stopped player is not started again until it is prepared again (set on the player's thread).
        assertTrue(Poll.until(() -> !player.isPrepared()));
        player.reset();
        assertTrue(reaches(State.IDLE));
        assertFalse(player.isPrepared());
        player.release();
        assertTrue(reaches(State.END));
        // Release is expected to end the player's own thread; join waits up to one second before
        // the liveness check.
        HandlerThread thread = ReflectionHelpers.getField(player, "handlerThread");
        thread.join(1000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void withoutDataSourcePrepareDoesNothing() throws Exception {
        VideoPlayer player = VideoPlayerFactory.createForType(2, RuntimeEnvironment.getApplication());
        player.prepare();
        // The sleep gives the player's thread time to run any queued work before the main looper
        // is drained and the state is read.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.IDLE, shadow.getState());
        assertFalse(player.isPrepared());
    }
}
