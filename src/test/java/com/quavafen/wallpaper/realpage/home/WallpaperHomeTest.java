/*
 * Tests the wallpaper home screens and grid. LazyHomeFragment shows one tab by default and two
 * once the SECOND_HOME_TAB flag is set on the FeatureFlags singleton, which keeps the flag set for
 * everything after it in the same test. QuickEnjoyFragment and WallpaperFragment are checked to
 * add their LazyHomeInnerFrg child only once across a detach and attach. The second test binds
 * LazyHomeListAdapter in a RecyclerView laid out at a fixed size and checks ad rows, framed rows,
 * click reporting and TwoColumnItemDecoration spacing.
 */
package com.quavafen.wallpaper.realpage.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.home.adapter.LazyHomeListAdapter;
import com.quavafen.wallpaper.wxshow.adapter.TwoColumnItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.adcore.core.FeatureFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.quavafen.wallpaper.WallpaperTestSupport.host;
import static com.quavafen.wallpaper.WallpaperTestSupport.record;

@RunWith(RobolectricTestRunner.class)
public class WallpaperHomeTest {
    /**
     * Each tab uses a custom view whose indicator image marks the selected tab.
     */
    private static View indicator(TabLayout.Tab tab) {
        return tab.getCustomView().findViewById(R.id.iv_tab_indicator);
    }

    @Test
    public void homeShowsItsTabsAndTheInnerPagesAreAddedOnce() {
        LazyHomeFragment single = new LazyHomeFragment();
        host(single);
        TabLayout tabs = single.requireView().findViewById(R.id.tabLayout);
        assertEquals(1, tabs.getTabCount());
        assertEquals(View.VISIBLE, indicator(tabs.getTabAt(0)).getVisibility());
        // Swiping between pages is off, so the tabs are the only way to change page.
        assertFalse(((ViewPager2) single.requireView().findViewById(R.id.view_pager)).isUserInputEnabled());
        View settings = single.requireView().findViewById(R.id.iv_setting_permission);
        assertEquals(View.VISIBLE, settings.getVisibility());
        // The test expects the settings click to throw a RuntimeException.
        assertThrows(RuntimeException.class, settings::performClick);

        // The flag is set before the second fragment is created and hosted.
        FeatureFlags.getInstance().setFlags(unnamed.FeatureFlags.SECOND_HOME_TAB);
        LazyHomeFragment twoTabs = new LazyHomeFragment();
        host(twoTabs);
        TabLayout both = twoTabs.requireView().findViewById(R.id.tabLayout);
        assertEquals(2, both.getTabCount());
        both.selectTab(both.getTabAt(1));
        // Selecting tab 1 moves the indicator: gone on tab 0, visible on tab 1.
        assertEquals(View.GONE, indicator(both.getTabAt(0)).getVisibility());
        assertEquals(View.VISIBLE, indicator(both.getTabAt(1)).getVisibility());
        // The selection is reported to the analytics helper, with the selected tab as the second
        // element of a tracked entry.
        assertTrue(SensorsDataAutoTrackHelper.getTracked().stream().anyMatch(t -> t[1] == both.getTabAt(1)));

        for (BaseFragment page : new BaseFragment[]{new QuickEnjoyFragment(), new WallpaperFragment()}) {
            host(page);
            // The page's view is destroyed and created again, as on a return from the back stack.
            page.getParentFragmentManager().beginTransaction().detach(page).commitNow();
            page.getParentFragmentManager().beginTransaction().attach(page).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            List<Fragment> children = page.getChildFragmentManager().getFragments();
            // Exactly one child after the view is re-created, so the inner page was not added a
            // second time.
            assertEquals(1, children.size());
            assertTrue(children.get(0) instanceof LazyHomeInnerFrg);
        }
    }

    @Test
    public void gridBindsAdAndContentRowsAndReportsClicks() {
        List<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();
        WallPaperSourceBean.RecordsBean ad = record(1, 1, "https://example.org/ad.png");
        // setAdType(true) makes row 0 an ad row: its loading image shows and its item image is
        // gone.
        ad.setAdType(true);
        WallPaperSourceBean.RecordsBean framed = record(2, 1, "https://example.org/2.png");
        // A background resource on row 1 is applied to rl_content; row 2 has none, so its
        // background stays null.
        framed.setBgResources(R.drawable.bg_f8f8fa_cnr_15);
        records.add(ad);
        records.add(framed);
        records.add(record(3, 2, "https://example.org/3.mp4"));
        BaseFragment owner = new BaseFragment();
        FragmentActivity activity = host(owner);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // A copy of the list is passed so the adapter works on its own list.
        LazyHomeListAdapter adapter = new LazyHomeListAdapter(owner, activity, new ArrayList<>(records));
        int[] clicked = {-1};
        adapter.setOnItemClickListener(position -> clicked[0] = position);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // Explicit measure and layout at 480 by 4000 px so all three rows are bound and positioned
        // before they are looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        View adRow = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, adRow.findViewById(R.id.loadingImg).getVisibility());
        assertEquals(View.GONE, adRow.findViewById(R.id.iv_item_img).getVisibility());
        View framedRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, framedRow.findViewById(R.id.ll_ad_container).getVisibility());
        assertNotNull(framedRow.findViewById(R.id.rl_content).getBackground());
        assertNull(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_content).getBackground());
        framedRow.findViewById(R.id.iv_item_img).performClick();
        // The listener receives the adapter position, 1 for the framed row.
        assertEquals(1, clicked[0]);

        TwoColumnItemDecoration spacing = new TwoColumnItemDecoration(8);
        Rect left = new Rect();
        Rect right = new Rect();
        spacing.getItemOffsets(left, list.getChildAt(0), list, new RecyclerView.State());
        spacing.getItemOffsets(right, list.getChildAt(1), list, new RecyclerView.State());
        // Left column (position 0): the full 8 on the outer left, half of it (4) on the inner
        // right, 8 on top and 0 below.
        assertEquals(new Rect(8, 8, 4, 0), left);
        // The right column mirrors it: 4 on the inner left and 8 on the outer right.
        assertEquals(new Rect(4, 8, 8, 0), right);
    }
}
