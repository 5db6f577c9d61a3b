/*
 * Drives MainActivity and MainTabPresenter against a local BackendServer. Tab JSON served at
 * /api/main/tabs becomes tabs and fragments ordered by index, and the MainTabState statics follow
 * which tab is selected. In the first test, a second activity built after the tab endpoint stops
 * answering shows the four tabs saved by the first one, so the order of its steps matters. Other
 * tests cover the presenter's finishIfNeeded decision and how tab beans map to fragment classes.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obraren.tool.network.ApiUrls;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.business.utils.MainTabState;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.presenter.MainTabPresenter;
import com.quavafen.stepaward.module.mine.MineFrag;
import com.xm.ark.gdtcore.apk.GdtApkChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;
import testsupport.ArkTestEnv;
import testsupport.Poll;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Four tabs given out of index order; sorting by index yields Home, Web, Mine, Launch. The
     * type-4 tab carries its link in style rather than url.
     */
    private static final String TABS = "[{\"index\":2,\"type\":1,\"id\":3,\"title\":\"Mine\"},"
            + "{\"index\":0,\"type\":1,\"id\":0,\"title\":\"Home\"},"
            + "{\"index\":1,\"type\":2,\"id\":11,\"url\":\"https://example.org/web\",\"title\":\"Web\"},"
            + "{\"index\":3,\"type\":4,\"id\":12,\"style\":\"https://example.org/launch\",\"title\":\"Launch\"}]";

    private static TabLayout tabs(MainActivity activity) {
        return activity.findViewById(R.id.main_tabs);
    }

    @Test
    public void mainScreenShowsTheBackEndTabsOrTheSavedOnes() throws Exception {
        BackendServer backend = ArkTestEnv.backend();
        ApiUrls.setHost(backend.getBaseAddress());
        backend.put("/api/main/tabs", TABS);
        backend.put("/api/sign/days", "5");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls the main looper until both asynchronous answers have landed: four tabs and a
        // sign-day count of 5.
        assertTrue(Poll.mainUntil(() -> tabs(activity).getTabCount() == 4 && MainTabState.signDays == 5));

        assertEquals("Home", tabs(activity).getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.main_logged_out),
                ((TextView) activity.findViewById(R.id.main_header)).getText().toString());
        // The index-0 tab, type 1 with id 0, is shown first as a FuLiFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FuLiFragment);
        assertTrue(MainTabState.signTabVisible && MainTabState.homeTabVisible);
        // Tab 2 is Mine (id 3); selecting it clears both visibility flags.
        tabs(activity).selectTab(tabs(activity).getTabAt(2));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MineFrag);
        assertFalse(MainTabState.signTabVisible || MainTabState.homeTabVisible);

        // The back end fails: the saved tabs are shown.
        backend.put("/api/main/tabs", null);
        // With the tab endpoint now answering null, the four tabs can only come from those saved
        // by the first activity.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Poll.mainUntil(() -> tabs(second).getTabCount() == 4));

        // A type-4 tab opens its page; a valid cache finishes the screen.
        MainTabBean launchTab = com.alibaba.fastjson.JSON.parseArray(TABS, MainTabBean.class).get(3);
        assertTrue(second.getPresenter().openTabLink(launchTab, second));
        // openTabLink starts an activity whose data is the tab's style link.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.org/launch", opened.getDataString());
        second.getPresenter().finishIfNeeded();
        assertTrue(second.isFinishing());
    }

    @Test
    public void switchingBackToTheWallpaperTabShowsItAgain() throws Exception {
        BackendServer backend = ArkTestEnv.backend();
        ApiUrls.setHost(backend.getBaseAddress());
        backend.put("/api/main/tabs", "[{\"index\":0,\"type\":1,\"id\":49,\"title\":\"Wallpapers\"},"
                + "{\"index\":1,\"type\":1,\"id\":3,\"title\":\"Mine\"}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Poll.mainUntil(() -> tabs(activity).getTabCount() == 2));
        // Kept before switching away so that the check below is on this same fragment instance.
        Fragment wallpapers = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        tabs(activity).selectTab(tabs(activity).getTabAt(1));
        tabs(activity).selectTab(tabs(activity).getTabAt(0));
        // Runs the fragment transactions from both selections before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wallpapers.isVisible());
        // The fragment added second, for Mine, is hidden again.
        assertFalse(activity.getSupportFragmentManager().getFragments().get(1).isVisible());
    }

    @Test
    public void withoutValidCacheTheGdtAppDecides() {
        // Built with create() only and with no backend set for this activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.getPresenter().finishIfNeeded();
        assertTrue(activity.isFinishing());

        PackageInfo gdt = new PackageInfo();
        gdt.packageName = GdtApkChecker.DOWNLOAD_APP;
        // Installing the package named by GdtApkChecker.DOWNLOAD_APP changes finishIfNeeded's
        // outcome for a newly built activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gdt);
        MainActivity ready = Robolectric.buildActivity(MainActivity.class).create().get();
        ready.getPresenter().finishIfNeeded();
        assertTrue(ready.isApkReady());
        assertFalse(ready.isFinishing());
    }

    @Test
    public void tabFragmentsAreSortedMadeByTypeAndIdAndCarryTheLastArgument() {
        Context context = RuntimeEnvironment.getApplication();
        MainTabPresenter presenter = new MainTabPresenter(context, null);
        List<MainTabBean> beans = com.alibaba.fastjson.JSON.parseArray(TABS, MainTabBean.class);
        // A type-1 bean with an id that has no mapping; at index 9 it sorts last and becomes an
        // EmptyFragment.
        MainTabBean unknown = new MainTabBean();
        unknown.setType(1);
        unknown.setId(9999);
        unknown.setIndex(9);
        beans.add(unknown);

        List<BaseFragment> fragments = presenter.createTabFragments(beans);
        // Five beans give four fragments: the type-4 Launch tab, which opens a link, gets no
        // fragment.
        assertEquals(4, fragments.size());
        assertTrue(fragments.get(0) instanceof FuLiFragment);
        assertTrue(fragments.get(1) instanceof SceneSdkWebFragment);
        assertTrue(fragments.get(2) instanceof MineFrag);
        assertTrue(fragments.get(3) instanceof EmptyFragment);
        // The sign tab is the Home tab, at position 0 after sorting.
        assertEquals(0, presenter.getSignTabIndex());
        Bundle arguments = fragments.get(1).getArguments();
        // The web fragment's arguments hold a single entry, the tab title.
        assertEquals(1, arguments.size());
        assertEquals("Web", arguments.getString(""));
        // A null list gives null, not an empty list.
        assertEquals(null, presenter.createTabFragments(null));
    }
}
