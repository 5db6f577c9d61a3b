/*
 * Tracks when the app moves between foreground and background, and keeps the app's activity stack.
 * backToApp and leaveApp both call needToFilter first, so helper activities never flip the state.
 * These are activities the optional helper class reports as OA, plus those whose local class name
 * contains a listed substring. For every other activity, ActivityStackManager.isInBackground and
 * the MainTabState flags are updated, and the quit and guide-reward helpers are told of the
 * transition. onActivityCreated stacks only activities whose local name contains the app prefix,
 * while onActivityDestroyed removes every destroyed activity.
 */
package com.obraren.step_obraren.application;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.business.utils.LogUtils;
import com.quavafen.stepaward.business.utils.MainTabState;
import com.quavafen.stepaward.module.appQuit.AppQuitUtils;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignInDialogActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.sign.SignActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycleService;
import unnamed.ActivityStackManager;

@Route(path = "/activity_manager/provider/mallProviderService")
public class AppVisibilityHandler implements ActivityLifecycleService {
    private List<Class<?>> filterClasses = new ArrayList<>();

    @Override
    public void init(Context context) {
    }


    // Activities that must not count as the app going to or coming from the background
    private boolean needToFilter(Activity activity) {
        if (isOaActivity(activity)){
            return true;
        }
        // getLocalClassName drops the package prefix only for classes inside the app package, so
        // third-party activities are matched on their full name.
        String name = activity.getLocalClassName();
        if (name.contains("huyimagicoapath")){
            LogUtils.logd("devtest","needToFilter true, current act = "+name);
            return true;
        }
        // Plain substring matching, so a name such as "x.LaunchActivityB" is also filtered; the
        // first hit returns true.
        String[] filterActivities ={"LSActivity","com.xm.ark","com.bytedance.sdk","net.keep","com.fanjun.keeplive.activity"
                ,"LaunchActivity","AliasMainActivity","NotifyTopPushActivity" };
        for (String filterActivity : filterActivities) {
            if (name.contains(filterActivity)){
                LogUtils.logd("devtest","needToFilter true, current act = "+name);
                return true;
            }
        }
        LogUtils.logd("devtest","needToFilter false, current act = "+name);
        return false;
    }

    // Asks the optional helper class, looked up by name, whether this activity of our own package is an OA activity
    private boolean isOaActivity(Activity activity){
        // Only classes whose full name contains the package name go through reflection; any other
        // activity is never treated as OA.
        if (activity.getClass().getName().contains(activity.getPackageName())){
            try {
                Class<?> cls = Class.forName("cn.p.linear.K");
                Method method = cls.getMethod("isOA", Activity.class);
                return (Boolean) method.invoke(null , activity);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void backToApp(Activity activity) {

        if (needToFilter(activity)) {
            return;
        }
        // Cleared only for unfiltered activities, so returning through a lock-screen or launch
        // activity does not count as coming back.
        ActivityStackManager.isInBackground = false;
        LogUtils
                .logd("devtest", "backToApp");
        GuideRewardUtils.backToApp();
        AppQuitUtils.onBackToApp(activity);
        // These flags describe the activity the user returned to; isSignActivity is true for
        // either the sign screen or the sign-in dialog.
        MainTabState.isMainActivity = activity instanceof MainActivity;
        MainTabState.isBackToApp = true;
        MainTabState.isSignActivity = activity instanceof SignActivity || activity instanceof SignInDialogActivity;
    }

    @Override
    public void leaveApp(Activity activity) {

        if (needToFilter(activity)){
            return;
        }
        ActivityStackManager.isInBackground=true;
        LogUtils
                .logd("devtest", "leaveApp");

        AppQuitUtils.onLeaveApp(activity);
        // MainTabState.onLeaveApp runs after the quit helper, and before the guide-reward helper
        // receives the leaving activity.
        MainTabState.onLeaveApp();

        GuideRewardUtils.leaveApp(activity);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        String name = activity.getLocalClassName();
        // Only names containing this prefix are added; other activities are left off the stack.
        if (name.contains("com.obraren")) {
            ActivityStackManager.getInstance()
                    .addActivity(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal is unconditional, so activities that were never added also reach removeActivity.
        ActivityStackManager.getInstance()
                .removeActivity(activity);
    }
}
