/*
 * Carries the settings the app starts the ad SDK with, put together through a chained Builder. The
 * Builder creates one SceneAdParams up front and writes each call straight into it, and build()
 * returns that same object, so builder and result share state. After building, this class's own
 * methods can change only the user id, the activity channel and the per-source app-key map. About
 * half the fields have getters for reading them back.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.base.log.LogConfigE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * What the app starts the ad SDK with: its product, channels, the ad sources' app keys, and the
 * switches of the SDK's parts. Built with builder().
 */
public class SceneAdParams {
    /** Gives the app's own request head, when the app has one. */
    public interface RequestHeaderHandler {
        /**
         * getRequestHeaderHandler returns null when the builder's requestHeaderProvider was never
         * called, so a caller has to check the handler for null before calling this.
         */
        JSONObject getRequestHeader();
    }

    /** Hears the user log out from the privacy dialog. */
    public interface PrivacyPolicyListener {
        /**
         * Takes no arguments; the builder's privacyPolicyListener stores it, and
         * getPrivacyPolicyListener reads it back, giving null when none was set.
         */
        void onLogout();
    }
    /**
     * Fields without an initializer start at Java's defaults: null for strings, classes, arrays,
     * lists and handlers, false for booleans and 0 for ints.
     */
    private String channel;
    private Class<?> mainActivityClass;
    private Class<?> beforeLogoutHandlerClass;
    /**
     * Starts at 1, so a params built without netMode(...) reports 1. The other int fields start at
     * 0, except maxAdCacheMinute.
     */
    private int netMode = 1;
    private String csjMediationAppId;
    private String csjGameAppId;
    private String launchConfig;
    private String appVersion;
    private int appVersionCode;
    /**
     * The builder writes this through prdId, whose name differs only in case, and getPrdid reads
     * it.
     */
    private String prdid;
    private String appName;
    private String kuaiShouAppId;
    /**
     * Set by the builder's activityChannel(...) and later by setActivityChannel; the getter
     * returns whichever was written last.
     */
    private String activityChannel;
    /**
     * Set by the builder's userId(...) and changeable later with setUserIdentify.
     * NetSeverUtils.getPheadJson reads getUserIdentify from AdSdk.getSceneParams() afresh for each
     * request head it builds.
     */
    private String userIdentify;
    private String wxAppId;
    private String gdtAppId;
    private String csjAppId;
    private String baiduAppId;
    private String bucketId;
    private String sigmobAppId;
    private AdSdk.Callback initCallback;
    /**
     * Written by the builder method requestHeaderProvider despite the different name; stays null
     * when that method is not called.
     */
    private RequestHeaderHandler requestHeaderHandler;
    /**
     * Written by the builder's debugMode(...) and read back with isDebug.
     */
    private boolean debug;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String sigmobAppKey;
    private String plbAppKey;
    private String tuiAAppKey;
    private String tuiAAppSecret;
    private String wangMaiAppKey;
    private String wangMaiAppSecret;
    private String vloveAppId;
    private String kleinAppId;
    private String oneWayAppId;
    private String hongYiAppId;
    private boolean enableKeepLive;
    private String notificationContent;
    private boolean showNotification;
    private boolean enableInnerTrack;
    private String rsaPublicKey;
    private String bingoMobAppId;
    private String jdAppId;
    private String jdAppKey;
    private boolean needInitOaid;
    /**
     * Holds the list reference passed to sceneTypes(...); the shown code makes no copy of it.
     */
    private List<String> sceneTypes;
    private boolean enableOutsideScene;
    private int launchConfigFlag;
    /**
     * Starts at -1 rather than 0, so if the builder never calls maxAdCacheMinute(...),
     * getMaxAdCacheMinute returns -1. That value is distinct from any zero or positive minute
     * count passed in.
     */
    private int maxAdCacheMinute = -1;
    private boolean needRequestIMEI;
    private boolean enableProductId;
    private int privacyMode;
    private int privacyDialogStyle;
    /**
     * Stored and returned as the same array reference the builder received, or null when it was
     * not set.
     */
    private String[] privacyActivityChannel;
    private PrivacyPolicyListener privacyPolicyListener;
    private boolean existsLoginModule;
    /**
     * The array passed to logConfig(...) is kept and returned as is, so later changes to that
     * array show here. LogManagement.initEnableLog accepts a null array and then turns every log
     * area off.
     */
    private LogConfigE[] logConfig;
    private int flags;
    private int privacyCategory;
    private SdkHandler gotoLoginHandler;
    /**
     * Maps a source-type string to the keys given for it. It starts empty and is filled only
     * through setAppKeysByAdSource, so the Builder never touches it.
     */
    private final Map<String, String[]> appKeysBySource = new HashMap<>();

    /**
     * Each call makes a new Builder with its own fresh SceneAdParams, so two builders never share
     * state.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getChannel() {
        return channel;
    }

    public int getNetMode() {
        return netMode;
    }

    public String getCsjGameAppId() {
        return csjGameAppId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPrdid() {
        return prdid;
    }

    public String getAppName() {
        return appName;
    }

    public String getKuaiShouAppId() {
        return kuaiShouAppId;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public String getUserIdentify() {
        return userIdentify;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public AdSdk.Callback getInitCallback() {
        return initCallback;
    }

    public RequestHeaderHandler getRequestHeaderHandler() {
        return requestHeaderHandler;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getMobvistaAppId() {
        return mobvistaAppId;
    }

    public String getMobvistaAppKey() {
        return mobvistaAppKey;
    }

    public boolean isEnableInnerTrack() {
        return enableInnerTrack;
    }

    public boolean isNeedInitOaid() {
        return needInitOaid;
    }

    public int getMaxAdCacheMinute() {
        return maxAdCacheMinute;
    }

    public boolean isNeedRequestIMEI() {
        return needRequestIMEI;
    }

    public boolean isEnableProductId() {
        return enableProductId;
    }

    public int getPrivacyMode() {
        return privacyMode;
    }

    public int getPrivacyDialogStyle() {
        return privacyDialogStyle;
    }

    public String[] getPrivacyActivityChannel() {
        return privacyActivityChannel;
    }

    public PrivacyPolicyListener getPrivacyPolicyListener() {
        return privacyPolicyListener;
    }

    public boolean isExistsLoginModule() {
        return existsLoginModule;
    }

    public LogConfigE[] getLogConfig() {
        return logConfig;
    }

    public int getFlags() {
        return flags;
    }

    public int getPrivacyCategory() {
        return privacyCategory;
    }

    public SdkHandler getGotoLoginHandler() {
        return gotoLoginHandler;
    }

    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    /** Keys an ad source is started with, under its source type. */
    public void setAppKeysByAdSource(String sourceType, String... keys) {
        // A second call with the same sourceType replaces the earlier keys. The varargs array is
        // stored as it is: setAppKeysByAdSource("x") with no keys stores an empty array rather
        // than null, and a caller passing its own String[] shares that array.
        appKeysBySource.put(sourceType, keys);
    }

    public String[] getAppKeysByAdSource(String sourceType) {
        // Returns null for a source type that was never set, and an empty array for one set with
        // no keys. A HashMap accepts a null key, so a null source type is stored like any other.
        return appKeysBySource.get(sourceType);
    }

    /**
     * Each method writes one value into the single params object and returns this so that calls
     * chain. A later call for the same value overwrites the earlier one.
     */
    public static class Builder {
        /**
         * Created once per Builder and never replaced.
         */
        private final SceneAdParams params = new SceneAdParams();

        public Builder channel(String value) {
            params.channel = value;
            return this;
        }

        public Builder mainActivityClass(Class<?> value) {
            params.mainActivityClass = value;
            return this;
        }

        public Builder beforeLogoutHandlerClass(Class<?> value) {
            params.beforeLogoutHandlerClass = value;
            return this;
        }

        /**
         * Overwrites the default of 1.
         */
        public Builder netMode(int value) {
            params.netMode = value;
            return this;
        }

        public Builder csjMediationAppId(String value) {
            params.csjMediationAppId = value;
            return this;
        }

        public Builder csjGameAppId(String value) {
            params.csjGameAppId = value;
            return this;
        }

        public Builder launchConfig(String value) {
            params.launchConfig = value;
            return this;
        }

        public Builder appVersion(String value) {
            params.appVersion = value;
            return this;
        }

        public Builder appVersionCode(int value) {
            params.appVersionCode = value;
            return this;
        }

        /**
         * Sets the field prdid; only the capitalisation differs.
         */
        public Builder prdId(String value) {
            params.prdid = value;
            return this;
        }

        public Builder appName(String value) {
            params.appName = value;
            return this;
        }

        public Builder kuaiShouAppId(String value) {
            params.kuaiShouAppId = value;
            return this;
        }

        public Builder activityChannel(String value) {
            params.activityChannel = value;
            return this;
        }

        /**
         * Fills userIdentify, which getUserIdentify reads.
         */
        public Builder userId(String value) {
            params.userIdentify = value;
            return this;
        }

        public Builder wxAppId(String value) {
            params.wxAppId = value;
            return this;
        }

        public Builder gdtAppId(String value) {
            params.gdtAppId = value;
            return this;
        }

        public Builder csjAppId(String value) {
            params.csjAppId = value;
            return this;
        }

        public Builder baiduAppId(String value) {
            params.baiduAppId = value;
            return this;
        }

        public Builder bucketId(String value) {
            params.bucketId = value;
            return this;
        }

        public Builder sigmobAppId(String value) {
            params.sigmobAppId = value;
            return this;
        }

        public Builder initCallback(AdSdk.Callback value) {
            params.initCallback = value;
            return this;
        }

        public Builder requestHeaderProvider(RequestHeaderHandler value) {
            params.requestHeaderHandler = value;
            return this;
        }

        public Builder debugMode(boolean value) {
            params.debug = value;
            return this;
        }

        public Builder mobvistaAppId(String value) {
            params.mobvistaAppId = value;
            return this;
        }

        public Builder mobvistaAppKey(String value) {
            params.mobvistaAppKey = value;
            return this;
        }

        public Builder sigmobAppKey(String value) {
            params.sigmobAppKey = value;
            return this;
        }

        public Builder plbAppKey(String value) {
            params.plbAppKey = value;
            return this;
        }

        public Builder tuiAAppKey(String value) {
            params.tuiAAppKey = value;
            return this;
        }

        public Builder tuiAAppSecret(String value) {
            params.tuiAAppSecret = value;
            return this;
        }

        public Builder wangMaiAppKey(String value) {
            params.wangMaiAppKey = value;
            return this;
        }

        public Builder wangMaiAppSecret(String value) {
            params.wangMaiAppSecret = value;
            return this;
        }

        public Builder vloveAppId(String value) {
            params.vloveAppId = value;
            return this;
        }

        public Builder kleinAppId(String value) {
            params.kleinAppId = value;
            return this;
        }

        public Builder oneWayAppId(String value) {
            params.oneWayAppId = value;
            return this;
        }

        public Builder hongYiAppId(String value) {
            params.hongYiAppId = value;
            return this;
        }

        public Builder enableKeepLive(boolean value) {
            params.enableKeepLive = value;
            return this;
        }

        public Builder notificationContent(String value) {
            params.notificationContent = value;
            return this;
        }

        public Builder showNotification(boolean value) {
            params.showNotification = value;
            return this;
        }

        public Builder enableInnerTrack(boolean value) {
            params.enableInnerTrack = value;
            return this;
        }

        public Builder rsaPublicKey(String value) {
            params.rsaPublicKey = value;
            return this;
        }

        public Builder bingoMobAppId(String value) {
            params.bingoMobAppId = value;
            return this;
        }

        public Builder jdAppId(String value) {
            params.jdAppId = value;
            return this;
        }

        public Builder jdAppKey(String value) {
            params.jdAppKey = value;
            return this;
        }

        public Builder needInitOaid(boolean value) {
            params.needInitOaid = value;
            return this;
        }

        /**
         * Keeps the caller's list itself, so later edits to that list are seen by getters.
         */
        public Builder sceneTypes(List<String> value) {
            params.sceneTypes = value;
            return this;
        }

        public Builder enableOutsideScene(boolean value) {
            params.enableOutsideScene = value;
            return this;
        }

        public Builder launchConfigFlag(int value) {
            params.launchConfigFlag = value;
            return this;
        }

        /**
         * Replaces the -1 default; passing -1 gives the same result as never calling this.
         */
        public Builder maxAdCacheMinute(int value) {
            params.maxAdCacheMinute = value;
            return this;
        }

        public Builder needRequestIMEI(boolean value) {
            params.needRequestIMEI = value;
            return this;
        }

        public Builder enableProductId(boolean value) {
            params.enableProductId = value;
            return this;
        }

        public Builder privacyMode(int value) {
            params.privacyMode = value;
            return this;
        }

        public Builder privacyDialogStyle(int value) {
            params.privacyDialogStyle = value;
            return this;
        }

        public Builder privacyActivityChannel(String[] value) {
            params.privacyActivityChannel = value;
            return this;
        }

        public Builder privacyPolicyListener(PrivacyPolicyListener value) {
            params.privacyPolicyListener = value;
            return this;
        }

        public Builder existsLoginModule(boolean value) {
            params.existsLoginModule = value;
            return this;
        }

        public Builder logConfig(LogConfigE[] value) {
            params.logConfig = value;
            return this;
        }

        public Builder flags(int value) {
            params.flags = value;
            return this;
        }

        public Builder privacyCategory(int value) {
            params.privacyCategory = value;
            return this;
        }

        public Builder gotoLoginHandler(SdkHandler value) {
            params.gotoLoginHandler = value;
            return this;
        }

        /**
         * Hands back the builder's own params rather than a copy. A builder call made after
         * build() still changes the object already returned, and calling build() twice gives the
         * same object. Nothing checks that any value was set.
         */
        public SceneAdParams build() {
            return params;
        }
    }
}
