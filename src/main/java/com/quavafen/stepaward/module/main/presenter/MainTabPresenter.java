package com.quavafen.stepaward.module.main.presenter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.base.utils.ktx.UrlExtensionsKt;
import com.quavafen.stepaward.base.utils.FeatureSwitch;
import com.quavafen.stepaward.base.utils.StatisticsUtils;
import com.quavafen.stepaward.base.utils.SdkInitUtils;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowAbManager;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.MainTabState;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fake.clickpick.ClickPickFragment;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fragment.IdiomFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.quavafen.stepaward.module.main.model.MainTabRequests;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.quavafen.stepaward.module.mine.AuroraMineFragment;
import com.quavafen.stepaward.module.mine.DropMineFragment;
import com.quavafen.stepaward.module.mine.FakeMineFragment;
import com.quavafen.stepaward.module.mine.HappyStepMineFragment;
import com.quavafen.stepaward.module.mine.MineFrag;
import com.quavafen.stepaward.module.mine.PocketStepMineFragment;
import com.quavafen.stepaward.module.mine.RainbowMineFragment;
import com.quavafen.stepaward.module.mine.SumMoreStepMineFragment;
import com.quavafen.stepaward.module.mine.TaurusMineFragment;
import com.quavafen.stepaward.module.mineSetting.SettingMineFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.gdtcore.apk.GdtApkCallback;
import com.xm.ark.gdtcore.apk.GdtApkChecker;
import com.xm.ark.gdtcore.apk.GdtApkType;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AbTestRequests;
import unnamed.IPresenter;
import unnamed.ModuleServices;
import unnamed.StartupTasks;
import unnamed.UserStateUtils;

public class MainTabPresenter implements IPresenter {
    private final MainCacheDataModel cacheModel;
    private boolean autoRefresh = true;
    private boolean hasTabs;
    @Nullable
    private Context context;
    @Nullable
    private MainTabView view;
    private boolean loadingDisabled;
    private volatile boolean started;
    private int mineTabIndex = -1;
    private int signTabIndex = -1;
    private int homeTabIndex = 0;

    public MainTabPresenter(Context context, MainTabView view) {
        this.context = context;
        Context application = context.getApplicationContext();
        this.cacheModel = new MainCacheDataModel(application);
        this.view = view;
        this.loadingDisabled = false;
    }

    public boolean takeStartupFlag() {
        if (!FeatureSwitch.isEnabled()) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        boolean value = cacheModel.getStartupFlag();
        cacheModel.setStartupFlag(false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    @Nullable
    public ArrayList<BaseFragment> createTabFragments(@Nullable List<MainTabBean> tabBeans) {
        ArrayList fragmentList = new ArrayList<>();
        if (tabBeans == null) {
            return null;
        }
        Collections.sort(tabBeans, Comparator.nullsLast(Comparator.comparingInt(MainTabBean::getIndex)));
        for (int i = 0; i < tabBeans.size(); i++) {
            Bundle data = new Bundle();
            MainTabBean tabBean = tabBeans.get(i);
            Fragment fragment = null;
            if (tabBean.getType() == 1) {
                switch (tabBean.getId()) {
                    case 0:
                        signTabIndex = i;
                        homeTabIndex = i;
                        fragment = new FuLiFragment();
                        break;
                    case 4:
                        fragment = new IdiomFragment();
                        break;
                    case 5:
                    case 6:
                        fragment = new EmptyFragment();
                        break;
                    case 7:
                        fragment = new StepFragment();
                        break;
                    case 3:
                    case 119:
                        mineTabIndex = i;
                        fragment = new MineFrag();
                        break;
                    case 28:
                        fragment = ModuleServices.getInstance().getTabService().createTab28Fragment();
                        break;
                    case 57:
                        fragment = new HappyStepMineFragment();
                        break;
                    case 31:
                        signTabIndex = i;
                        fragment = new DynamicFuLiFragment();
                        break;
                    case 49:
                        fragment = ModuleServices.getInstance().getPageService().createTab49Fragment();
                        break;
                    case 67:
                        fragment = ModuleServices.getInstance().getPageService().createTab67Fragment();
                        break;
                    case 66:
                        fragment = ModuleServices.getInstance().getPageService().createTab66Fragment();
                        break;
                    case 20:
                        mineTabIndex = i;
                        fragment = new FakeMineFragment();
                        break;
                    case 77:
                        fragment = ModuleServices.getInstance().getPageService().createTab77Fragment();
                        break;
                    case 82:
                        fragment = new PocketStepMineFragment();
                        break;
                    case 99:
                        fragment = new SumMoreStepMineFragment();
                        break;
                    case 228:
                        fragment = ModuleServices.getInstance().createTab228Fragment();
                        break;
                    case 70:
                        fragment = ModuleServices.getInstance().getTabService().createTab70Fragment();
                        break;
                    case 232:
                        fragment = ModuleServices.getInstance().createTab232Fragment();
                        break;
                    case 69:
                        fragment = ModuleServices.getInstance().getTabService().createTab69Fragment();
                        break;
                    case 101:
                        fragment = new AuroraMineFragment();
                        break;
                    case 102:
                        fragment = new RainbowMineFragment();
                        break;
                    case 247:
                        fragment = ModuleServices.getInstance().getFeatureService().createTab247Fragment();
                        break;
                    case 68:
                        fragment = new TaurusMineFragment();
                        break;
                    case 8:
                        mineTabIndex = i;
                        fragment = new SettingMineFragment();
                        break;
                    case 164:
                        String channel = ModuleServices.getInstance().getAppService().getChannel();
                        fragment = ModuleServices.getInstance().getWebService().createTab164Fragment(channel);
                        break;
                    case 263:
                        String channelA = ModuleServices.getInstance().getAppService().getChannel();
                        fragment = ModuleServices.getInstance().getWebService().createTab263Fragment(channelA);
                        break;
                    case 229:
                    case 231:
                        fragment = ModuleServices.getInstance().createTab229Fragment();
                        break;
                    case 376:
                        fragment = new ClickPickFragment();
                        break;
                    case 78:
                        fragment = new DropMineFragment();
                        break;
                    case 21:
                        fragment = ModuleServices.getInstance().getToolService().createTab21Fragment();
                        break;
                }
            } else if (tabBean.getType() == 2) {
                fragment = createWebFragment(tabBean.getUrl());
            } else if (tabBean.getType() == 4) {
                fragment = new EmptyFragment();
            }

            if (fragment != null) {
                data.putInt(com.obraren.step_obraren.StringDecoder.decode(""), tabBean.getId());
                String url = tabBean.getUrl();
                if (context != null) {
                    url = UrlExtensionsKt.appendParam(url, com.obraren.step_obraren.StringDecoder.decode("") + (AppUtils.isInstallAlipay(context) ? 1 : 0));
                }
                data.putString(com.obraren.step_obraren.StringDecoder.decode(""), url);
                data.putString(com.obraren.step_obraren.StringDecoder.decode(""), tabBean.getTitle());
                fragment.setArguments(data);
                fragmentList.add(fragment);
            }
        }
        return fragmentList;
    }

    public void refreshHeaderState() {
        String msg = com.obraren.step_obraren.StringDecoder.decode("") + UserStateUtils.isLoggedIn() + com.obraren.step_obraren.StringDecoder.decode("") + UserStateUtils.isTempLoggedIn();
        if (view == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (UserStateUtils.isLoggedIn() || UserStateUtils.isTempLoggedIn()) {
            view.showLoggedIn();
        } else {
            view.showLoggedOut();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean openTabLink(@NonNull MainTabBean tab, Context context) {
        if (tab != null) {
            if (tab.getType() == 4) {
                try {
                    AdSdk.openLaunchPage(context, tab.getStyle());
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return true;
            }
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return false;
    }

    public boolean hasValidCache() {
        if (cacheModel.isCacheValid()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }

        cacheModel.clearCache();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    public void start() {
        if (context == null) {
            return;
        }
        if (started) {
            return;
        }
        started = true;
        refreshTabs(false);
        fetchSignDays();
        fetchPopUpConfig();
        StartupTasks.run();
        loadFloatWindowAb();
    }

    public void loadFloatWindow(String tabId) {
        if (view == null || context == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        if (UserStateUtils.isLoggedIn() || UserStateUtils.isTempLoggedIn()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        FloatWindowAbManager abManager = FloatWindowAbManager.getInstance();
        abManager.load(abTestData -> handleFloatWindowAb(abManager, tabId, abTestData));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void fetchSignDays() {
        MainTabRequests.requestSignDays(new IResponse<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                com.obraren.step_obraren.StringDecoder.decode("");
                String msg = com.obraren.step_obraren.StringDecoder.decode("") + data;

                MainTabState.signDays = data;

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onFailure(String code, String message) {
                MainTabState.signDays = 0;
                for (int i = 0; i < 10; i++) {}
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void fetchPopUpConfig() {
        AbTestRequests.requestMyViewPopUps(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo data) {
                cacheModel.savePopUpConfig(data.isPopUps(), data.getNum());

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void loadFloatWindowAb() {
        if (context == null) {
            return;
        }

        if (UserStateUtils.isLoggedIn() || UserStateUtils.isTempLoggedIn()) {
            return;
        }

        FloatWindowAbManager abManager = FloatWindowAbManager.getInstance();
        abManager.init(context);
        abManager.load(abTestData -> handleFloatWindow(abManager, abTestData));
    }

    public int getSignTabIndex() {
        int index = signTabIndex;
        for (int i = 0; i < 10; i++) {}
        return index;
    }

    public void checkGdtApk() {
        GdtApkChecker.check(new GdtApkCallback() {
            @Override
            public void onCheckResult(GdtApkType.Type type) {
                if (view == null) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                if (type == GdtApkType.Type.NO_APP) {
                    ((MainActivity) view).finish();
                } else {
                    view.onApkReady();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onCheckUpdate(GdtApkType.Type type) {
                for (int i = 0; i < 10; i++) {}
            }
        });

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void onTabSelected(int index) {
        MainTabState.signTabVisible = (index == signTabIndex);
        MainTabState.homeTabVisible = (index == homeTabIndex);
        SignTimerController.getInstance(context).setSignTabVisible(MainTabState.signTabVisible);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean isEmptyTab(int tabId) {
        boolean empty = (tabId == 5 || tabId == 6);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return empty;
    }

    public boolean onTabIdSelected(Context context, int id) {
        boolean handled = false;
        if (id == 6) {
            prepareContext(context);
            handled = true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return handled;
    }

    public boolean isSpecialTab(int tabId) {
        boolean special = (tabId == 231);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return special;
    }

    public void fetchGuideReward() {
        String msg = com.obraren.step_obraren.StringDecoder.decode("") + UserStateUtils.isLoggedIn() + com.obraren.step_obraren.StringDecoder.decode("") + UserStateUtils.isTempLoggedIn();

        if (UserStateUtils.isLoggedIn() || UserStateUtils.isTempLoggedIn()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        if (GuideRewardUtils.isFinishGuide()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        msg = com.obraren.step_obraren.StringDecoder.decode("");

        view.showGuide();
        MainTabRequests.requestGuideReward(new IResponse<GuideRewardInfo>() {
            @Override
            public void onSuccess(GuideRewardInfo data) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void finishIfNeeded() {
        if (hasValidCache() && view != null) {
            ((MainActivity) view).finish();
        } else {
            checkGdtApk();
        }
        for (int i = 0; i < 10; i++) {}
    }

    private void scheduleCacheLoad() {
        ThreadUtils.runInBackground(() -> loadTabsFromCache());

        for (int i = 0; i < 10; i++) {}
    }

    private void applyTabs(List<MainTabBean> tabs) {
        if (loadingDisabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        view.setTabs(tabs, hasTabs);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void prepareContext(@Nullable Context context) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void handleFloatWindow(FloatWindowAbManager manager, FloatWindowABBean abBean) {

        if (view == null) {
            return;
        }

        if (manager.isBlocked(abBean)) {
            return;
        }

        ThreadUtils.runOnUiThread(() -> showFloatWindow(manager, abBean));
    }

    private void loadTabsFromCache() {
        if (cacheModel == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String tabsJson = cacheModel.getTabsJson();
        if (TextUtils.isEmpty(tabsJson)) {

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        try {
            List<MainTabBean> beans = JSON.parseArray(tabsJson, MainTabBean.class);
            hasTabs = (beans != null && beans.size() > 0);
            reportAndShowTabs(beans);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    private void showFloatWindow(FloatWindowAbManager manager, FloatWindowABBean abBean) {
        if (manager.shouldShow(abBean)) {
            view.showFloatWindow(abBean.getTimes());
        } else {
            view.setFloatWindowFlag(false);
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private BaseFragment createWebFragment(String url) {
        SceneSdkWebFragment fragment = new SceneSdkWebFragment();
        for (int i = 0; i < 10; i++) {}
        return fragment;
    }

    private void handleFloatWindowAb(FloatWindowAbManager manager, String tabId, FloatWindowABBean abBean) {

        if (manager.isBlocked(abBean)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        ThreadUtils.runOnUiThread(() -> applyFloatWindowFlag(manager, abBean, tabId));

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void applyFloatWindowFlag(FloatWindowAbManager manager, FloatWindowABBean abBean, String tabId) {
        if (!manager.shouldShow(abBean)) {

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return;
        }
        boolean shouldHide = !tabId.equals(com.obraren.step_obraren.StringDecoder.decode(""));
        view.setFloatWindowFlag(shouldHide);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    private void reportAndShowTabs(List<MainTabBean> tabs) {
        String timeCost = System.currentTimeMillis() - LaunchActivity.launchStartTime + "";
        StatisticsUtils.track(com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""), com.obraren.step_obraren.StringDecoder.decode(""), timeCost);

        if (loadingDisabled) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        ThreadUtils.runOnUiThread(() -> applyTabs(tabs));


        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void fetchTabs(boolean initSdk, boolean report) {
        MainTabRequests.requestTabs(new IResponse<List<MainTabBean>>() {
            @Override
            public void onSuccess(List<MainTabBean> tabs) {
                if (tabs != null && cacheModel != null) {
                    cacheModel.saveTabsJson(JSON.toJSONString(tabs));
                }
                if (report) {
                    reportAndShowTabs(tabs);
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                scheduleCacheLoad();
                if (initSdk) {
                    initAppSdk();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void initAppSdk() {
        SdkInitUtils.init(context, com.obraren.step_obraren.StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {}
    }

    public void refreshTabs(boolean allowAdSdkInit) {
        fetchTabs(allowAdSdkInit, true);
        for (int i = 0; i < 10; i++) {}
    }
}
