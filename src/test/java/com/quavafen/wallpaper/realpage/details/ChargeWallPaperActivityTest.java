/*
 * Starts ChargeWallPaperActivity with two records placed in WallPaperSourceCache and one int
 * extra. It checks that the extras reach the activity's fields through ARouter injection, that the
 * records come from the cache, and that its ViewPager2 shows both records starting at the injected
 * position.
 */
package com.quavafen.wallpaper.realpage.details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.wallpaper.realpage.details.view.real.ChargeWallPaperActivity;
import com.quavafen.wallpaper.utils.WallPaperSourceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.quavafen.wallpaper.WallpaperTestSupport.record;

@RunWith(RobolectricTestRunner.class)
public class ChargeWallPaperActivityTest {
    @Test
    public void extrasComeThroughTheInjectorAndTheCachedRecordsShow() {
        // ARouter is initialised before the activity is built, since the activity's extras are
        // filled through its injector.
        ARouter.init(RuntimeEnvironment.getApplication());
        // A type-1 image record and a type-2 video record; the activity reads them from the cache,
        // not from the intent.
        WallPaperSourceCache.saveRecords(List.of(record(1, 1, "https://example.org/1.png"),
                record(2, 2, "https://example.org/2.mp4")));
        // The extras' names are hidden (all one empty name): every int field gets that extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeWallPaperActivity.class).putExtra("", 1);
        ChargeWallPaperActivity activity = Robolectric.buildActivity(ChargeWallPaperActivity.class, intent).setup().get();
        assertEquals(1, activity.getInitialPosition());
        assertEquals(1, activity.getLayoutType());
        assertEquals(2, activity.getRecords().size());
        // The pager is the first child of the content view, which means the activity sets it as
        // its root view.
        ViewPager2 pager = (ViewPager2) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getItemCount());
        // Position 1 selects the second record, the video.
        assertEquals(1, pager.getCurrentItem());
    }
}
