/*
 * Shows the main screen that its presenter drives through the MainTabView callbacks, above all
 * setTabs, which drops the old tab fragments, takes a new list from the presenter and rebuilds the
 * tab bar. Every tab change, whether from a touch or from setTabs, goes through showTab. showTab
 * hides the other fragments, adds or shows the chosen one at once, and then passes the index to
 * the presenter. The fragments list is the shared state: a tab-bar position is an index into it,
 * so the two must stay in the same order. onResume asks the presenter to refresh the header, and
 * back presses reach the selected fragment first.
 */
package com.quavafen.stepaward.module.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.presenter.MainTabPresenter;
import com.quavafen.stepaward.module.main.presenter.ShortCutManager;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.quavafen.wallpaper.realpage.home.WallpaperController;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a header, the selected tab's fragment in a container, and the tab bar, all
 * as its presenter says.
 */
public class MainActivity extends AppCompatActivity implements MainTabView {
    private MainTabPresenter presenter;
    private TabLayout tabLayout;
    private TextView header;
    private TextView floatWindow;
    private View guide;
    /**
     * Tab fragments in tab-bar order; setTabs replaces the whole list.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private boolean apkReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        header = findViewById(R.id.main_header);
        tabLayout = findViewById(R.id.main_tabs);
        floatWindow = findViewById(R.id.main_float_window);
        guide = findViewById(R.id.main_guide);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The wallpaper controller receives this activity's lifecycle events from here on.
        getLifecycle().addObserver(new WallpaperController(this));
        presenter = new MainTabPresenter(this, this);
        // Started only after every view field is found, because the view callbacks it drives, such
        // as setTabs and showLoggedIn, use those fields.
        presenter.start();
        ShortCutManager.INSTANCE.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refreshHeaderState();
    }

    public MainTabPresenter getPresenter() {
        return presenter;
    }

    private void showTab(int index) {
        // A position with no fragment behind it does nothing, and the presenter is not told of it
        // either.
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        // Each tab's fragment is added once and kept: putting a removed fragment back restores
        // inner pages that no longer exist.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseFragment selected = fragments.get(index);
        for (BaseFragment fragment : fragments) {
            if (fragment != selected && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (selected.isAdded()) {
            transaction.show(selected);
        } else {
            transaction.add(R.id.main_container, selected);
        }
        // Committed at once instead of queued, so the fragments are already hidden or shown when
        // the presenter hears the new index.
        transaction.commitNow();
        presenter.onTabSelected(index);
    }

    @Override
    public void setTabs(List<MainTabBean> tabs, boolean hasTabs) {
        // The presenter builds one fragment per bean, and a null result leaves the screen with no
        // tabs.
        List<BaseFragment> created = presenter.createTabFragments(tabs);
        FragmentTransaction removal = getSupportFragmentManager().beginTransaction();
        // The old fragments are removed, not hidden, because the new list replaces them, and they
        // must be gone before new ones are added to the same container.
        for (BaseFragment fragment : fragments) {
            if (fragment.isAdded()) {
                removal.remove(fragment);
            }
        }
        removal.commitNow();
        fragments.clear();
        if (created != null) {
            fragments.addAll(created);
        }
        tabLayout.removeAllTabs();
        for (int i = 0; i < fragments.size(); i++) {
            // One tab per fragment, titled from the bean at the same index, or with an empty title
            // if the bean list is shorter. Tabs are added unselected, so adding them selects
            // nothing.
            tabLayout.addTab(tabLayout.newTab().setText(i < tabs.size() ? tabs.get(i).getTitle() : ""), false);
        }
        if (!fragments.isEmpty()) {
            // Selecting the first tab marks it in the bar; showTab(0) then makes sure its fragment
            // is added and shown and the presenter is told index 0.
            tabLayout.selectTab(tabLayout.getTabAt(0));
            showTab(0);
        }
    }

    @Override
    public void showFloatWindow(int times) {
        // The count is formatted into the string resource, and the window is shown whatever its
        // previous visibility.
        floatWindow.setText(getString(R.string.main_float_window, times));
        floatWindow.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFloatWindowFlag(boolean flag) {
        // Only toggles visibility, so the text from the last showFloatWindow stays.
        floatWindow.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoggedIn() {
        header.setText(R.string.main_logged_in);
    }

    @Override
    public void showLoggedOut() {
        header.setText(R.string.main_logged_out);
    }

    @Override
    public void showGuide() {
        guide.setVisibility(View.VISIBLE);
    }

    @Override
    public void onApkReady() {
        // Becomes true here and is never reset by this activity; isApkReady reports it.
        apkReady = true;
    }

    public boolean isApkReady() {
        return apkReady;
    }

    @Override
    public void onBackPressed() {
        // The selected fragment handles the back press first. The activity handles it only when no
        // tab is selected (position -1), the position has no fragment, or the fragment returns
        // false.
        int selected = tabLayout.getSelectedTabPosition();
        if (selected >= 0 && selected < fragments.size() && fragments.get(selected).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
