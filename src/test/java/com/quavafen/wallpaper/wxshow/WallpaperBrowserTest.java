/*
 * Robolectric tests for browsing wallpaper records: a thumbnail list adapter that saves its
 * records to the source cache when one is clicked, and a preview activity whose horizontal pager
 * tracks the current index. The pager test saves three records to the cache before launching the
 * activity and passes the starting index as an extra. It then scrolls one page width at a time,
 * checking the index and whether each page's display image is hidden or shown again.
 */
package com.quavafen.wallpaper.wxshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.utils.WallPaperSourceCache;
import com.quavafen.wallpaper.wxshow.activity.LazyWxShowPreviewActivity;
import com.quavafen.wallpaper.wxshow.adapter.LazyWxShowListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.quavafen.wallpaper.WallpaperTestSupport.record;

@RunWith(RobolectricTestRunner.class)
public class WallpaperBrowserTest {
    /**
     * Three type-1 records with ids 1, 2 and 3 and distinct remote image URLs, rebuilt for each
     * test so no list is shared between them.
     */
    private static List<WallPaperSourceBean.RecordsBean> records() {
        List<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();
        records.add(record(1, 1, "https://example.org/1.png"));
        records.add(record(2, 1, "https://example.org/2.png"));
        records.add(record(3, 1, "https://example.org/3.png"));
        return records;
    }

    @Test
    public void thumbnailClickSavesTheRecordsAndStopsAtItsHiddenRoute() {
        LazyWxShowPreviewActivity host = Robolectric.buildActivity(LazyWxShowPreviewActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        LazyWxShowListAdapter adapter = new LazyWxShowListAdapter(host);
        list.setAdapter(adapter);
        host.setContentView(list);
        // After idling, all three records are laid out as rows.
        adapter.setData(records(), 1, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());

        View thumbnail = list.findViewHolderForAdapterPosition(2).itemView;
        // Clicking the third thumbnail throws RuntimeException, but the three records have already
        // been saved by then, as the cache check shows.
        assertThrows(RuntimeException.class, thumbnail::performClick);
        assertEquals(3, WallPaperSourceCache.loadRecords().size());
    }

    @Test
    public void pagerSelectsTheNewPageHidesTheOldAndShowsItAgainOnReturn() {
        WallPaperSourceCache.saveRecords(records());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LazyWxShowPreviewActivity.class)
                .putExtra(LazyWxShowPreviewActivity.EXTRA_INDEX, 1);
        LazyWxShowPreviewActivity activity = Robolectric.buildActivity(LazyWxShowPreviewActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getCurrentIndex());

        RecyclerView pager = activity.findViewById(R.id.rv_preview);
        // Keeps the view of page 1 so its image can be checked after the pager has moved away from
        // it.
        View first = pager.getLayoutManager().findViewByPosition(1);
        // Scrolling by exactly one pager width moves one page, from index 1 to 2, and hides the
        // display image of the page left behind.
        pager.scrollBy(pager.getWidth(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.getCurrentIndex());
        assertEquals(View.GONE, first.findViewById(R.id.iv_display).getVisibility());

        pager.scrollBy(-pager.getWidth(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getCurrentIndex());
        // The view is looked up again rather than reusing first, since the page may be bound again
        // on return.
        View back = pager.getLayoutManager().findViewByPosition(1);
        assertEquals(View.VISIBLE, back.findViewById(R.id.iv_display).getVisibility());
    }
}
