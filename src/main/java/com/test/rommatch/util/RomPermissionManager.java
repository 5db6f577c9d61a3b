/*
 * A lazily created singleton that holds the app context, package name, signature and permission
 * list read by the ROM guide helpers. It also opens permission or settings pages. init keeps the
 * first non-null context and, whenever a context is held, rebuilds permissionMap from the list it
 * is given. GuideToastHelper and ScreenUtils reach the context through getInstance().getContext().
 * requestPermission starts a GuideHelper walk-through and stopGuide ends it. findIntentByCode
 * searches the PermissionRule set through setResolver.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import com.imusic.ringshow.accessibilitysuper.cmshow.GuideHelper;
import com.imusic.ringshow.accessibilitysuper.ui.GuideParams;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.RomConfig;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppInfoUtils;
import unnamed.GuideDanmaku;
import unnamed.PermissionAction;
import unnamed.PermissionRule;

/**
 * ROM权限适配管理类
 */
public class RomPermissionManager {
    private static String appSignature = "";
    /**
     * Keyed by getType(). LinkedHashMap keeps the order of the list given to init. A duplicate
     * type keeps its first position but takes the later value.
     */
    public static final HashMap<Integer, AutoPermission> permissionMap = new LinkedHashMap<>();
    public static ArrayList<AutoPermission> autoPermissions;
    private static  String packageName = "";
    private static Context context;
    private PermissionRule resolver;
    public static int mode = 0;
    private String pageTitle;
    private RomConfig config;
    private boolean supported = true;
    private static volatile boolean enabled = true;

    public static int invokeCount = 0;

    /**
     * The first call returns 10 (0 + 10, and invokeCount becomes 1). Every later call returns 100
     * and leaves invokeCount at 1.
     */
    public static int acquireRequestCode() {
        //多次调用，则使用同一个请求码
        return invokeCount!=0?100:invokeCount++ + 10;
    }

    /**
     * enabled is volatile, and both accessors also synchronize on the class.
     */
    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized void setEnabled(boolean val) {
        enabled = val;
    }

    public static boolean isDebug = false;
    public static String getPackageName() {
        return packageName;
    }

    /**
     * ROM display names keyed by ROM code, filled at class load. Entry 1 depends on
     * RomChecker.isNewVersion(). getRomName returns null for any code not listed.
     */
    public static ArrayMap<Integer, String> romNameMap = new ArrayMap<>();

    static {
        romNameMap.put(1, StringDecoder.decode(RomChecker.isNewVersion()
                ? "" : ""));
        romNameMap.put(3, StringDecoder.decode(""));
        romNameMap.put(2, StringDecoder.decode(""));
        romNameMap.put(31, StringDecoder.decode(""));
        romNameMap.put(32, StringDecoder.decode(""));
        romNameMap.put(100, StringDecoder.decode(""));
        romNameMap.put(-1, StringDecoder.decode(""));
    }

    private GuideHelper guideHelper;

    private static RomPermissionManager instance;

    /**
     * 获取单例
     */
    public static RomPermissionManager getInstance() {
        if (instance == null) {
            instance = new RomPermissionManager();
        }
        return instance;
    }

    /**
     * The two PermissionPageJumper calls take needBack and requestCode in opposite orders.
     */
    private void openPermissionPage(Activity activity, int requestCode, boolean needBack,boolean isAccessOpen) {
        if (isAccessOpen) {
            PermissionPageJumper.jumpWithAccessibility(activity, requestCode, needBack);
        } else {
            PermissionPageJumper.jumpToSettingsPage(activity, needBack, requestCode);
        }
    }

    public static String getAppSignature() {
        return appSignature;
    }

    public static String getRomName(int romCode) {
        return romNameMap.get(romCode);
    }

    public void jumpToPermission(Activity activity, int requestCode,
                                 boolean needBack) {
        // Takes the accessibility route unless RomChecker reports a legacy jump.
        boolean openByNewWay = !RomChecker.isLegacyJump();
        openPermissionPage(activity, requestCode, needBack, openByNewWay);
    }

    /**
     * While config is null, this and the other config-based getters return fixed values: an empty
     * string, 0, true, false, or a new empty map. getPermissionMap does not return the static
     * permissionMap.
     */
    public String getRomVersion() {
        if (config != null) {
            throw null;
        }
        return "";
    }

    public  String getPageTitle() {
        return pageTitle;
    }

    /**
     * Only the first non-null context is kept. A later call with a different context still
     * rebuilds the signature, package name and map from the stored one, using its application
     * context. autoPermissions must be non-null once a context is held, or the loop throws.
     */
    public RomPermissionManager init(Context context, ArrayList<AutoPermission> autoPermissions) {
        if (this.context == null) {
            this.context = context;
        }
        if(this.context!=null) {
            this.appSignature = AppInfoUtils.getAppSignature(this.context.getApplicationContext(), this.context.getApplicationContext().getPackageName());
            packageName = this.context.getApplicationContext().getPackageName();
            // Clearing first makes the map reflect only the latest list.
            permissionMap.clear();
            this.autoPermissions = autoPermissions;
            for (int i = 0; i < autoPermissions.size(); i++) {
                permissionMap.put(autoPermissions.get(i).getType(), autoPermissions.get(i));
            }
        }
        return this;
    }

    public boolean isSupported() {
        return supported;
    }

    public Context getContext() {
        return context;
    }

    public String getManufacturer() {
        if (config != null) {
            throw null;
        }
        return "";
    }

    public  void setResolver(PermissionRule resolver) {
        this.resolver = resolver;
    }


        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

    public boolean hasCustomRom() {
        if (config != null) {
            throw null;
        }
        return true;
    }

    /**
     * Does nothing until init has stored a context. Each call creates a new GuideHelper and
     * replaces the old reference, so stopGuide reaches only the latest one.
     */
    public void requestPermission(Activity activity, GuideParams guideParams, GuideDanmaku.Listener danmakuListener) {
        if(context != null) {
            guideHelper = new GuideHelper(40, 0);
            guideHelper.setListener(danmakuListener);
            guideHelper.start(activity, guideParams);
        }
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        if (config != null) {
            throw null;
        }
        return new HashMap<Integer, AutoPermission>();
    }

    public void stopGuide() {
        if (guideHelper != null) guideHelper.stop();
    }


    public boolean isAccessibilityOn() {
        if (config != null) {
            throw null;
        }
        return false;
    }

    /**
     * Returns the intent of the first action whose id matches. Returns null when there is no
     * resolver, no action list or no match.
     */
    public Intent findIntentByCode(int activityCode) {
        if (resolver != null && resolver.getActions()!= null) {
            for (PermissionAction act : resolver.getActions()) {
                if (act.getId() == activityCode) {
                    return act.getIntentInfo().toIntent();
                }
            }
        }
        return null;
    }

    /**
     * On API 9 and above, sets a decoded action and a package URI built from packageName. API 8
     * and below uses a decoded component and extra instead. packageName stays empty until init
     * runs.
     */
    public Intent buildSettingsIntent() {

        Intent intent=new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), packageName, null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(StringDecoder.decode(""));
            intent.setClassName(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""),  packageName);
        }
        return intent;
    }

    public String getModel() {
        if (config != null) {
            throw null;
        }
        return "";
    }

    public int getRomCode() {
        if (config != null) {
            throw null;
        }
        return 0;
    }

}
