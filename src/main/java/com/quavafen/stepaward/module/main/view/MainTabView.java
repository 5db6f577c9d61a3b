/*
 * Lets the presenter update the main screen without knowing the activity: tabs, float window,
 * login header, guide and apk readiness each have one call. MainActivity implements all of them.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

/** The main screen as its presenter drives it. */
public interface MainTabView {
    void setTabs(List<MainTabBean> tabs, boolean hasTabs);

    void showFloatWindow(int times);

    void setFloatWindowFlag(boolean flag);

    void showLoggedIn();

    void showLoggedOut();

    void showGuide();

    void onApkReady();
}
