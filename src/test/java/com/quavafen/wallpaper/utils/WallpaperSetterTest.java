/*
 * Robolectric tests drive the wallpaper-setting helper, its setting-mode dialog, bean copying and
 * the wallpaper source cache. They assert on the activities started, on values written to the
 * wallpaper preferences and on the outcomes the helper reports. One shared DownloadCallback
 * records every outcome as a string in heard, so each phase reads its results in call order and
 * clears the list before the next phase. Asynchronous calls are followed by main-looper idling or
 * polling before anything is checked, because callbacks and started intents arrive later.
 */
package com.quavafen.wallpaper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceView;

import com.obraren.wallpapersdk.service.VideoWallpaperService;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.details.view.real.LazyStaticWallpaperView;
import com.quavafen.wallpaper.wxshow.activity.LazyWxShowPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import testsupport.Poll;
import unnamed.DownloadCallback;
import unnamed.WallpaperPrefs;

import static com.quavafen.wallpaper.WallpaperTestSupport.record;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSetterTest {
    /**
     * Filled only by the callback below and cleared between phases, so index 0 is always the first
     * outcome of the current phase.
     */
    private final List<String> heard = new ArrayList<>();
    private final DownloadCallback callback = new DownloadCallback() {
        @Override
        public void onSuccess(WallPaperSourceBean.RecordsBean record, File file) {
            // Joins id and file with spaces; a null file prints as "null", which is why the
            // expected text is "success 5 null" rather than a path.
            heard.add("success " + record.getId() + " " + file);
        }

        @Override
        public void fail() {
            heard.add("fail");
        }
    };

    @Test
    public void typeTwoSetsStraightAwayAndOtherTypesStopAtTheHiddenPermission() throws Exception {
        LazyWxShowPreviewActivity activity = Robolectric.buildActivity(LazyWxShowPreviewActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // With 2 as the third argument the helper reports success without any file and launches a
        // crop-and-set screen, instead of downloading first.
        WallpaperSetter.getInstance().setWallpaperAsync(activity, record(5, 1, "/sdcard/w.png"), 2, callback, false, 1);
        // Both the callback and the started activity appear asynchronously, so the poll waits
        // until both are visible and avoids checking one before the other exists.
        assertTrue(Poll.mainUntil(() -> !heard.isEmpty() && shadow.peekNextStartedActivityForResult() != null));
        assertEquals("success 5 null", heard.get(0));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER, crop.intent.getAction());
        // 1002 is the request code this launch uses; if the helper's code changes, this assertion
        // fails.
        assertEquals(1002, crop.requestCode);

        heard.clear();
        // Same activity, now for a video of type 2 on the home screen: the path and a mute value
        // are stored before the live-wallpaper chooser opens.
        WallpaperSetter.getInstance().setVideoWallpaperAsync(activity, record(6, 2, "/sdcard/v.mp4"), true, 2, callback,
                false, WallpaperSetter.TYPE_HOME);
        // Runs the posted main-thread work so the preferences, the started intent and the
        // finishing state all exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/sdcard/v.mp4", WallpaperPrefs.getWallpaper(activity));
        assertEquals(false, WallpaperPrefs.getMute(activity));
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadow.getNextStartedActivity().getAction());
        // The helper finishes the calling activity once it has handed over to the live-wallpaper
        // chooser.
        assertTrue(activity.isFinishing());
        assertEquals("success 6 null", heard.get(0));

        // Another type downloads first, behind the permission whose name is hidden: it is refused, and
        // the warning stops at the toast's hidden inflater-service name.
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        heard.clear();
        // A remote URL on a plain Activity takes the download path; the call throws
        // NullPointerException partway, yet the loading indicator is already up and no callback
        // has fired.
        assertThrows(NullPointerException.class, () -> WallpaperSetter.getInstance().setWallpaperAsync(second,
                record(7, 1, "https://example.org/7.png"), 1, callback, false, 1));
        assertTrue(LoadingHelper.isShowing());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void aLockScreenVideoPlaysInTheLiveWallpaper() throws Exception {
        // Registers media info for the lock path (2000 ms long, prepared after 10 ms) so a player
        // given this source can prepare under the shadow.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/lock.mp4"), new ShadowMediaPlayer.MediaInfo(2000, 10));
        ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
        // Keeps the shadow of the next player created, so the test can later read which source the
        // wallpaper engine gave it.
        ShadowMediaPlayer.setCreateListener((player, shadowPlayer) -> played[0] = shadowPlayer);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperSetter.getInstance().setVideoWallpaperAsync(activity, record(9, 2, "/sdcard/lock.mp4"), false, 2, callback,
                false, WallpaperSetter.TYPE_LOCK);
        shadowOf(Looper.getMainLooper()).idle();

        // A fresh engine from the video wallpaper service; handing it a surface is what starts
        // playback of the stored path.
        WallpaperService.Engine engine = Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
        engine.onSurfaceCreated(new SurfaceView(activity).getHolder());
        // Polls because the player may receive its source after onSurfaceCreated returns.
        assertTrue(Poll.until(() -> played[0].getDataSource() != null));
        assertEquals(DataSource.toDataSource("/sdcard/lock.mp4"), played[0].getDataSource());
    }

    @Test
    public void modesCopiesAndTheCache() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LazyStaticWallpaperView detail = new LazyStaticWallpaperView(activity);
        int[] chosen = {0};
        // The listener stores the mode it receives; the initial 0 shows whether it was called at
        // all.
        SettingModeDialogHelper.showSettingModeDialog(activity, detail, 5, 1, (mode, confirmed) -> chosen[0] = mode);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(3, dialog.getListView().getAdapter().getCount());
        // Clicking list position 1 yields mode 2, so a list position and the mode it reports are
        // not the same number.
        shadowOf(dialog).clickOnItem(1);
        assertEquals(2, chosen[0]);

        // Once the activity is finishing, a second request shows no new dialog: the latest dialog
        // is still the first one.
        activity.finish();
        chosen[0] = 0;
        SettingModeDialogHelper.showSettingModeDialog(activity, detail, 5, 1, (mode, confirmed) -> chosen[0] = mode);
        assertEquals(dialog, ShadowAlertDialog.getLatestDialog());

        WallPaperSourceBean.RecordsBean original = record(8, 2, "https://example.org/8.mp4");
        // The copy is a separate object whose source URL equals the original's.
        WallPaperSourceBean.RecordsBean copy = BeanCopier.copy(original, WallPaperSourceBean.RecordsBean.class);
        assertNotSame(original, copy);
        assertEquals(original.getSourceUrl(), copy.getSourceUrl());

        // Records and bean are kept under the cache's (hidden) key, one at a time.
        WallPaperSourceCache.saveRecords(List.of(original, copy));
        // Both entries come back even though the copy has the same content as the original.
        assertEquals(2, WallPaperSourceCache.loadRecords().size());
        WallPaperSourceCache.saveBean(original);
        // The saved bean reads back with its id, 8.
        assertEquals(8, WallPaperSourceCache.loadBean().getId());
    }
}
