package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.ad.loader.AdLoaderManager;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.core.launch.LaunchHelper;
import com.xm.ark.adcore.core.managers.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.IProcess;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.adcore.utils.ap.ApHelper;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.ADLogPageDebug;
import com.xm.ark.debug.DebugConfigStore;
import com.xm.ark.debug.DebugPageLauncher;
import com.xm.ark.deviceActivate.DeviceActivateListener;
import com.xm.ark.deviceActivate.PrejudgeListener;
import com.xm.ark.deviceActivate.PrejudgeManager;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.xm.ark.deviceActivate.PrivacyManager;
import com.xm.ark.deviceActivate.operation.OperationListener;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.xm.ark.privacyAgreement.PrivacyState;
import com.xm.ark.sensorsdata.SensorsDataHelper;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.standard.DevicePermissionRequester;
import com.xm.ark.statistics.StatisticsTracker;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import unnamed.ChannelReader;
import unnamed.DebugConfig;
import unnamed.EventData;
import unnamed.EventMessage;
import unnamed.GlobalInitTask;
import unnamed.Plugin;
import unnamed.ProcessInitializer;
import unnamed.SdkBootstrap;
import unnamed.StartupLauncher;
import unnamed.StringCodec;
import unnamed.TaskManager;
import unnamed.UserIdentityEvent;

public class AdSdk {

    private static Application application;
    private static String processName;
    private static boolean initialized;
    private static SdkHandler gotoLoginHandler;
    private static MdidInfo mdidInfo = new MdidInfo();
    private static SceneAdParams sceneParams;
    private static IWxLoginCallback wxLoginCallback;
    private static IWxCallback wxCallback;
    private static String channelOverride;
    private static boolean deferredInit;
    private static boolean loginFlag;

    /**
     * AD请求头部信息
     */
    public static JSONObject buildRequestHeader() {
        if (null != sceneParams && null != sceneParams.getRequestHeaderHandler()) {
            JSONObject jsonObject = sceneParams.getRequestHeaderHandler().getRequestHeader();
            String androidId = Machine.getAndroidId(application);
            try {
                if (!jsonObject.has(StringDecoder.decode(""))) {
                    //获取android id编码
                    String encodeAndroidId = TextUtils.isEmpty(androidId) ? "" : EncodeUtils.encode(androidId);
                    jsonObject.put(StringDecoder.decode(""), encodeAndroidId);
                }
                if (!jsonObject.has(StringDecoder.decode(""))) {
                    String encodeAndroidId = TextUtils.isEmpty(androidId) ? "" : AESUtils.encrypt(androidId);
                    jsonObject.put(StringDecoder.decode(""), encodeAndroidId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            String androidId = Machine.getAndroidId(application);
            jsonObject.put(StringDecoder.decode(""), sceneParams == null ? null : sceneParams.getPrdid());
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            try {
                //获取android id 加密字段
                String encodeAndroidId = TextUtils.isEmpty(androidId) ? "" : AESUtils.encrypt(androidId);
                jsonObject.put(StringDecoder.decode(""), encodeAndroidId);
                // 获取android id 编码字段
                String encodedAndroidId = TextUtils.isEmpty(androidId) ? "" : EncodeUtils.encode(androidId);
                jsonObject.put(StringDecoder.decode(""), encodedAndroidId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @MainThread
    public static void init(Application context, final SceneAdParams sceneAdParams) {
        if (initialized) {
            return;
        }
        if (sceneAdParams.isDebug()) {
            String channel = sceneAdParams.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                // 校验 channel 格式
                int channelInt = Integer.parseInt(channel);
            }
        }
        //初始化util工具库
        Utils.init(context);
        application = context;

        //LogUtils设置debug
        LogUtils.setDebug(sceneAdParams.isDebug());
        //保存曾经初始化的参数
        sceneParams = sceneAdParams;
        //初始化baseLib
        BaseApplicationProxy.init(context);
        ApHelper.init(context);
        long startInitTime = SystemClock.currentThreadTimeMillis();
        SdkBootstrap.getInstance().init(application, sceneAdParams);

        if (!shouldInit(context)) {
            return;
        }
        disableHiddenApiRestriction();
        // 设备激活判断
        PrejudgeManager.getInstance().checkDeviceActivate();
        //设置全局ua
        Machine.initUserAgent(application);

        if (!deferredInit) {
            initSdkComponents();

        }
        //配置加载
        AdConfigManager.getInstance().refreshConfig();
        AdConfigManager.getInstance().requestProductIdsFromServer();

        if (!TextUtils.isEmpty(sceneAdParams.getCsjAppId())) {
            sceneAdParams.setAppKeysByAdSource(
                    StringDecoder.decode(""),
                    sceneAdParams.getCsjAppId());
        }
        if (!TextUtils.isEmpty(sceneAdParams.getGdtAppId())) {
            sceneAdParams.setAppKeysByAdSource(
                    StringDecoder.decode(""),
                    sceneAdParams.getGdtAppId());
        }
        if (!TextUtils.isEmpty(sceneAdParams.getKuaiShouAppId())) {
            sceneAdParams.setAppKeysByAdSource(
                    StringDecoder.decode(""),
                    sceneAdParams.getKuaiShouAppId());
        }
        if (!TextUtils.isEmpty(sceneAdParams.getMobvistaAppId()) ||
                !TextUtils.isEmpty(sceneAdParams.getMobvistaAppKey())) {
            sceneAdParams.setAppKeysByAdSource(
                    StringDecoder.decode(""),
                    sceneAdParams.getMobvistaAppId(),
                    sceneAdParams.getMobvistaAppKey());
        }

        //初始化 imageLoader
        ImageOptionUtils.initImageLoaderConfig(application);
        CoreManager.init(sceneAdParams);

        //初始化成功标示
        initialized = true;
        deferredInit = false;

        if (isMainProcess(application)) {
            //统计组件初始化
            StatisticsTracker.getInstance(context).start();
            // 初始化进程观察者
            ProcessLifecycleObserver.init();

            //初始化sdk其他通用请求接口等
            initInBackground(context);

            ProcessInitializer.init(context);
        }
        // 初始化广告缓存时长
        if (sceneAdParams.getMaxAdCacheMinute() >= 0) {
            AdCacheManager.getInstance().setMaxCacheMinute(sceneAdParams.getMaxAdCacheMinute());
        }
        // 配置了游戏 AppId 时初始化插件
        if (!TextUtils.isEmpty(sceneAdParams.getCsjGameAppId())) {
            initPlugin();
        } else {
            StringDecoder.decode("");
        }

        applyPendingChannel();
        // 启动任务管理器
        TaskManager.getInstance().start();

        // debug 模式下启动配置检查
        if (isDebug()) {
            com.xm.ark.debug.check.ConfigChecker.getInstance().check(context);
        }
        StartupLauncher launcher = new StartupLauncher();
        launcher.launch(context);
    }

    public static Activity getTopActivity() {
        return ActivityLifecycleTracker.getTopActivity();
    }

    private static void initInBackground(Application application) {
        ThreadUtils.runInGlobalWorkThread(() -> {
            //根据初始化参数进行是否初始化oaid和申请设备权限
            if (sceneParams != null && sceneParams.isNeedInitOaid()) {
                initOaid();
            }
            if (sceneParams != null && sceneParams.isNeedRequestIMEI()) {
                requestImei();
            }
            if (sceneParams != null) {
                loginAdHead();
            }

            GlobalInitTask.execute();
        });
    }

    public static String signRequestBody(@NonNull String requestBody) {
        return EncodeUtils.signRequestBody(requestBody);
    }

    public static void initActivate(Application context, boolean enableExtra, boolean min) {
        application = context;
        PrivacyManager.getInstance().setPrivacyEnabled(enableExtra, min);
    }

    /**
     * @param data 上报数据
     */
    public static void reportStatistics(JSONObject data) {
        if (!(AdSdk.isDeferredInit() || AdSdk.isInitialized())) {
            StringDecoder.decode("");
            return;
        }

        SensorsDataHelper.getInstance().trackData(data);
    }

    /**
     * 获取的 imei 号
     */
    public static void requestImei() {
        if (!sceneParams.isNeedRequestIMEI()) {
            throw new IllegalStateException(
                    StringDecoder.decode(""));
        }
        DevicePermissionRequester.getInstance().request(application);
    }

    public static void activate(Activity activity) {
        PrivacyManager.getInstance().showPrivacyExitDialog(activity);
    }

    public static void openLaunchPage(Context context, String config) {
        LaunchHelper.launch(context, config);
    }

    // 已设置时抛出 NullPointerException
    public static boolean isHandlerSet() {
        if (gotoLoginHandler != null) {
            throw null;
        }
        return false;
    }

    /**
     * 预判断自然量
     *
     * @param prejudgeNatureBean 冲突自然量类型
     */
    public static boolean prejudgeNature(PrejudgeNatureBean prejudgeNatureBean) {
        return PrivacyManager.getInstance().shouldShowPrivacy(prejudgeNatureBean);
    }

    public static boolean isDeferredInit() {
        return deferredInit;
    }

    /**
     * 注册设备监听回调
     *
     * @param duration         有效时间
     * @param deviceActivateListener
     */
    public static void registerDeviceListener(int duration, DeviceActivateListener deviceActivateListener) {
        PrejudgeManager.getInstance().registerDeviceListener(duration, deviceActivateListener);
    }

    public static MdidInfo withOaid(String oaid) {
        mdidInfo.setOaid(oaid);
        return mdidInfo;
    }

    public static SceneAdParams getSceneParams() {
        return sceneParams;
    }

    public static MdidInfo withDeviceId(String deviceId) {
        mdidInfo.setDeviceid(deviceId);
        return mdidInfo;
    }

    public static void initOaid() {
        if (!sceneParams.isNeedInitOaid()) {
            throw new IllegalStateException(
                    StringDecoder.decode(""));
        }
        OaidHelper.getInstance(application).init(application, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 解除反射限制
     * Remove reflection restrictions
     */
    private static void disableHiddenApiRestriction() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class<?> forName = Class.forName(StringDecoder.decode(""));
            Constructor<?> declaredConstructor = forName.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(""));
            Method method = cls.getDeclaredMethod(StringDecoder.decode(""));
            method.setAccessible(true);
            Object invoke = method.invoke(null);
            Field declaredField = cls.getDeclaredField(StringDecoder.decode(""));
            declaredField.setAccessible(true);
            declaredField.setBoolean(invoke, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报自定义事件
     *
     * @param eventName 事件名
     * @param data      上报数据
     */
    public static void reportEvent(String eventName, JSONObject data) {
        if (!(AdSdk.isDeferredInit() || AdSdk.isInitialized())) {
            StringDecoder.decode("");
            return;
        }

        SensorsDataHelper.getInstance().trackEvent(eventName, data);
    }

    /**
     * 获取当前进程名称
     */
    public static String getCurrentProcessName() {
        return getProcessName(application);
    }

    public static String getProcessName(Context context) {
        if (TextUtils.isEmpty(processName)) {
            processName = AppUtils.getCurProcessName(context);
        }
        return processName;
    }

    public static void loginWithWeChat(Context activity, IWxCallback callback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(activity, 1, callback);
    }

    public static void launchLoginPage(Activity activity) {
        if (!(AdSdk.isDeferredInit() || AdSdk.isInitialized())) {
            StringDecoder.decode("");
            return;
        }

        new DebugPageLauncher(activity).show();
    }

    public static String transformString(String originString) {
        return StringCodec.transform(originString);
    }

    public static String getUserIdentify() {
        return sceneParams.getUserIdentify();
    }

    /**
     * 提供用户自定义事件，通过订阅器通知给统计组件
     *
     * @param name 事件的名称
     * @param desc 事件的描述
     */
    public static void postUserEvent(String name, String desc) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(0, new EventData(name, desc)));
    }

    /**
     * 获取渠道号
     *
     * @return 渠道号
     */
    public static String getChannel(Context application) {
        String channel = null;
        if (sceneParams != null) {
            channel = sceneParams.getChannel();
        }

        if (application != null) {
            if (isDebug()) {
                String debugChannel = DebugConfigStore.getInstance().getString(StringDecoder.decode(""), null);
                if (debugChannel != null) {
                    channel = debugChannel;
                }
            }

            if (TextUtils.isEmpty(channel)) {
                channel = ChannelReader.readChannel(application);
            }
        }

        return TextUtils.isEmpty(channel) ? StringDecoder.decode("") : channel;
    }

    /**
     * 获取野马用户号
     */
    public static int getMustangUserNum() {
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null) {
            WxUserLoginResult wxUserInfo = service.getWxUserInfo();
            if (wxUserInfo != null) {
                return wxUserInfo.getMustangUserNum();
            }
        }
        return 0;
    }

    @MainThread
    public static void reinit(Application context, SceneAdParams sceneAdParams) {
        application = context;
        if (!shouldInit(context)) {
            return;
        }
        sceneParams = sceneAdParams;

        //LogUtils设置debug
        LogUtils.setDebug(sceneAdParams.isDebug());
        //初始化baseLib
        BaseApplicationProxy.init(context);
        // 设备激活判断
        PrejudgeManager.getInstance().checkDeviceActivate();
        //设置全局ua
        if (!PrivacyState.INSTANCE.isUserAgentRestricted()) {
            Machine.initUserAgent(application);
        }

        if (!initialized && !deferredInit) {
            deferredInit = true;
            initSdkComponents();
        }
        if (isMainProcess(application)) {
            if (sceneAdParams.isNeedInitOaid() && !PrivacyState.INSTANCE.isOaidRestricted()) {
                initOaid();
            }

            loginAdHead();
        }
    }

    private static void initSdkComponents() {
        Utils.init(application);
        MMKV.initialize(application);
        if (isDebug()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }
        ModuleService.init(application);
        //根据参数初始化日志配置
        LogConfigE[] logConfig = sceneParams.getLogConfig();
        if (logConfig == null) {
            //读取debug开关
            logConfig = ADLogPageDebug.getLogConfig();
            LogManagement.getInstance().initEnableLog(logConfig);
        } else {
            LogManagement.getInstance().initEnableLog(logConfig);
        }

        boolean mainProcess = isMainProcess(application);
        if (mainProcess) {
            ActivityLifecycleTracker appLifecycleCallback = new ActivityLifecycleTracker(sceneParams);
            //注册Activity生命周期监听
            application.registerActivityLifecycleCallbacks(appLifecycleCallback);
            application.registerActivityLifecycleCallbacks(AdActionControl.getInstance());
        }
        // 统计初始化
        StatisticsTracker.getInstance(application).init();

        if (mainProcess && sceneParams != null && sceneParams.isEnableInnerTrack()) {
            //注册生命周期
            application.registerActivityLifecycleCallbacks(new com.xm.ark.sensorsdata.SensorsLifecycleCallbacks());
            // 神策上报
            StatisticsDataAUtils.init();
            StatisticsDataAUtils.start();
        }
        if (null != sceneParams) {
            DebugConfig.debug = sceneParams.isDebug();
            FeatureFlags.getInstance().setFlags(sceneParams.getFlags());
        }
        //下载器初始化
        com.liulishuo.filedownloader.FileDownloader.setup(application);
        // 基础业务初始化
        new com.xm.ark.adcore.core.managers.BaseBusinessInitializer()
                .init();
        // 广告配置信息请求初始化
        AdConfigManager.getInstance().init();
        // 隐私协议处理
        com.xm.ark.privacyAgreement.PrivacyCategoryConfig.init(sceneParams.getPrivacyCategory());
    }

    public static String getChannelOverride() {
        return channelOverride;
    }

    public static void openSupportPage(Activity activity) {
        if (!isInitialized()) {
            StringDecoder.decode("");
            return;
        }
        try {
            JSONObject extraParamJsonObject = new JSONObject();
            extraParamJsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));

            JSONObject windowParamJsonObject = new JSONObject();
            windowParamJsonObject.put(StringDecoder.decode(""),
                    NetSeverUtils.getHost() + StringDecoder.decode("") + com.blankj.utilcode.util.AppUtils.getAppName());
            windowParamJsonObject.put(StringDecoder.decode(""), true);
            extraParamJsonObject.put(StringDecoder.decode(""), windowParamJsonObject);
            LaunchHelper.launch(activity, extraParamJsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initAndActivate(Application application, boolean isAbroad) {
        initActivate(application, isAbroad, true);
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    /**
     * 获取当前渠道
     *
     * @return channel
     */
    public static String getCurrentChannel() {
        return getChannel(application);
    }

    private static String pendingActivityChannel = null;

    /**
     * 设置动函渠道
     *
     * @param activityChannel 动函渠道
     */
    public static void setActivityChannel(String activityChannel) {
        if (!initialized) {
            pendingActivityChannel = activityChannel;
            return;
        }
        checkInitialized();
        if (TextUtils.isEmpty(activityChannel)) {
            // 动函渠道为空时不处理
            return;
        }
        if (sceneParams != null) {
            sceneParams.setActivityChannel(activityChannel);
        }
        // 更新广告组件的动函渠道
        AdController.getInstance(application).setActivityChannel(activityChannel);
    }

    // 执行与用户相关运营方案
    public static void startOperation(Activity activity, OperationListener operationListener) {
        if (!(AdSdk.isDeferredInit() || AdSdk.isInitialized())) {
            StringDecoder.decode("");
            return;
        }
        com.xm.ark.standard.StandardReporter.report(0);
        OperationManager.getInstance().start(operationListener);
    }

    /**
     * 获取 DeviceId
     *
     * @param context 上下文环境
     * @return deviceId
     */
    public static String getDeviceId(Context context) {
        String deviceId = AdSdk.getMdidInfo().getDeviceid();
        return TextUtils.isEmpty(deviceId) ? Machine.getAndroidId(context) : deviceId;
    }

    public interface Callback {
        void onComplete();
    }

    public static void onDeviceStatus(final int activateStatus, String msg) {
        if (activateStatus == 5 || activateStatus == 6 || activateStatus == 7
                || activateStatus == 10
                || activateStatus == 10029 || activateStatus == 10030) {
            return;
        }
        PrejudgeManager.getInstance().handleDeviceStatus(activateStatus, msg);
    }

    public static void showWinningDialog(String key,  @NonNull SceneAdPath path) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(key, path);
    }

    public static void gotoLogin() {
        checkInitialized();
        sceneParams.getGotoLoginHandler().onComplete();
    }

    public static int getNetMode() {
        if (sceneParams == null) {
            return 1;
        }
        return sceneParams.getNetMode();
    }

    public static void setUserIdentify(String userId) {
        checkInitialized();
        String lastUserId = sceneParams.getUserIdentify();
        sceneParams.setUserIdentify(userId);
        if (!TextUtils.equals(lastUserId, userId)) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserIdentityEvent(1, userId));
        }
    }

    public static void setLogEnabled(boolean enabled) {
        FeatureFlags.getInstance().setLogEnabled(enabled);
    }

    /**
     * 是否为非默认网络模式
     */
    public static boolean isCustomNetMode() {
        return getNetMode() != 1;
    }

    public static boolean isDebug() {
        if (sceneParams == null) {
            return false;
        }
        return sceneParams.isDebug();
    }

    public static void showWinningBeanDialog(GeneralWinningDialogBean generalWinningDialogBean,  @NonNull SceneAdPath path) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(generalWinningDialogBean, path);
    }

    public static String getWxAppId() {
        return sceneParams.getWxAppId();
    }

    public static void showPrivacyAgreement(Activity activity, PrivacyCallback privacyCallback) {
        PrivacyManager.getInstance().checkPrivacy(activity, privacyCallback);
    }

    public static Application getApplication() {
        if (application == null) {
            return Utils.getApp();
        }
        return application;
    }

    public static void loginAli(Activity activity, IAliCallback aliCallback) {
        ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(activity, true, aliCallback);
    }

    public static String getActivityChannel() {
        return sceneParams != null ? sceneParams.getActivityChannel() : "";
    }

    public static void preloadAds() {
        if (!isInitialized()) {
            StringDecoder.decode("");
            return;
        }
        AdLoaderManager.getInstance().preload();
    }

    public static boolean hasUserIdentify() {
        return !TextUtils.isEmpty(sceneParams.getUserIdentify());
    }

    public static boolean isInitialized() {
        return initialized;
    }

    private static boolean shouldInit(Application application) {
        try {
            String curProcessName = getCurrentProcessName();
            if (curProcessName == null) {
                return true;
            }
            String baseProcessName = curProcessName.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
            boolean filtered = IProcess.FILTER_PROCESS_NAMES.contains(baseProcessName);

            return !filtered;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean isActivated() {
        return PrivacyManager.getInstance().isPrivacyEnabled();
    }

    public static boolean isMainProcess(Context application) {
        return TextUtils.equals(getCurrentProcessName(), application.getPackageName());
    }

    public static FunctionInnerBuy getInnerBuyService() {
        if (initialized) {
            IInnerBuyService iInnerBuyService = ModuleService.getService(IInnerBuyService.class);
            if (iInnerBuyService != null) {
                return iInnerBuyService;
            }
        }
        return new IInnerBuyService.EmptyService();
    }

    @Deprecated
    public static void legacyNotice() {
        StringDecoder.decode("");
    }

    public static void setChannelOverride(String channel) {
        channelOverride = channel;
    }

    public static IWxLoginCallback getWxLoginCallback() {
        return wxLoginCallback;
    }

    public static boolean getLoginFlag() {
        return loginFlag;
    }

    private static void loginAdHead() {
        if (PrivacyManager.getInstance().isPrivacyEnabled()) {
            return;
        }
        IUserService service = ModuleService.getService(IUserService.class);
        service.loginByAdHead(new Response.Listener<WxUserLoginResult>() {

            @Override
            public void onResponse(WxUserLoginResult response) {
                StringDecoder.decode("");
                String responseLog = StringDecoder.decode("") + response.toString();
                StringDecoder.decode("");
                String resultLog = StringDecoder.decode("") + response.toString();
                // 增加回调
                if (wxCallback != null) {
                    wxCallback.loginCallback(response);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                StringDecoder.decode("");
                String errorLog = StringDecoder.decode("") + error.getMessage();
                // 增加回调
                if (wxCallback != null) {
                    wxCallback.loginCallback(null);
                }
            }
        });
    }

    public static LogoutUiStyle getLogoutUiStyle() {
        if (sceneParams == null || sceneParams.isExistsLoginModule()) {
            return LogoutUiStyle.Default;
        }
        return LogoutUiStyle.InfoClear;
    }

    public static MdidInfo withCdid(String cdid) {
        mdidInfo.setCdid(cdid);
        return mdidInfo;
    }

    private static void checkInitialized() {
        if (!initialized) {
            throw new RuntimeException(
                    StringDecoder.decode(""));
        }
    }

    public static SdkHandler getHandler() {
        return gotoLoginHandler;
    }

    public static void registerDeviceCallback(PrejudgeListener prejudgeListener) {
        PrejudgeManager.getInstance().registerPrejudgeListener(prejudgeListener, false);
    }

    private static void applyPendingChannel() {
        if (TextUtils.isEmpty(pendingActivityChannel)) {
            return;
        }
        setActivityChannel(pendingActivityChannel);
        pendingActivityChannel = null;
    }

    public static String getProductId() {
        if (sceneParams != null) {
            return sceneParams.getPrdid();
        } else {
            return "";
        }
    }

    public static String buildPheadJson(Context context) {
        JSONObject jsonObject = NetSeverUtils.getPheadJson(context);
        try {
            long currentTime = System.currentTimeMillis();
            jsonObject.put(StringDecoder.decode(""), currentTime);
            String sign = EncodeUtils.generateSign(jsonObject);
            jsonObject.put(StringDecoder.decode(""), sign);
            SecureVerifier.SecureVerifyAdHead(jsonObject);
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

    private static void initPlugin() {
        String pluginSuffix = StringDecoder.decode("");
        String pluginPackageNamePrefix = application.getPackageName() + pluginSuffix;

        String curProcessName = getCurrentProcessName();
        boolean pluginProcess = curProcessName.equals(application.getPackageName()) || curProcessName.startsWith(pluginPackageNamePrefix);
        if (!pluginProcess) {
            String skipLog = StringDecoder.decode("") + curProcessName;
            return;
        }
        String enterLog = StringDecoder.decode("") + curProcessName;
        Plugin plugin;

        try {
            Class<?> pluginClass = Class.forName(StringDecoder.decode(""));
            plugin = (Plugin) pluginClass.newInstance();
        } catch (Exception e) {
            plugin = null;
            StringDecoder.decode("");
        }

        if (plugin != null) {
            plugin.init(application);
        }

    }
}
