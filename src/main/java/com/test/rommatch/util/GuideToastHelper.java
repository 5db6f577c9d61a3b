/*
 * Shows guide toasts that walk the user through ROM permission settings, all built on the context
 * held by the RomPermissionManager singleton. One shared guideToast with a GuideToastView is set
 * up at class load and reused by showThrottled, which shows it at most once per five seconds.
 * scheduleGuide re-posts that call on the main looper about every five seconds until cancelGuide
 * runs or a 60-second dismiss task fires. The static disabled flag is checked by showGuideTip,
 * showSyncToast, showThrottled and the repeating task. pendingShow and userDismissed gate
 * showGuideTip.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.test.rommatch.R;
import com.test.rommatch.view.GuideToastView;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AppInfoUtils;
import unnamed.RomGuideResources;

public class GuideToastHelper {

    /**
     * When true, showGuideTip, showSyncToast, showThrottled and the repeating showTask do nothing.
     * cancelGuide sets it; scheduleGuide and the static block clear it.
     */
    private static boolean disabled;
    private static Handler handler;
    /**
     * Time in milliseconds of the last guideToast shown by showThrottled, used for its five-second
     * throttle.
     */
    private static long lastShowTime = 0;

    /**
     * Repeating show runnable and one-shot dismiss runnable. scheduleGuide creates them lazily and
     * cancelGuide sets both back to null.
     */
    private static Runnable showTask;
    private static Runnable dismissTask ;
    /**
     * One toast and view are reused for every throttled guide message. Its view is attached in the
     * static block at the bottom.
     */
    private static Toast guideToast = new Toast(RomPermissionManager.getInstance().getContext());
    private static Toast currentToast = null;

    /**
     * pendingShow latches once showGuideTip is called with notVisited true. userDismissed, set by
     * markDismissed, blocks the tip until reset clears both.
     */
    private static boolean pendingShow;
    private static boolean userDismissed;

    /**
     * 标记不再显示引导提示
     */
    public static void markDismissed() {
        userDismissed = true;
    }

    public static void showGuideTip(boolean notVisited) {
        if(disabled) { return; }
        if (notVisited) pendingShow = true;
        if (pendingShow && !userDismissed) {

            // Picks one of three templates: primary ROM, secondary ROM that needs the
            // accessibility guide, or any other case. Each splices the ROM title for the manager's
            // ROM code, plus the app or accessibility label, between decoded text pieces.
            String text = RomChecker.isPrimaryRom() ?
                    StringDecoder.decode("")
                            + RomGuideResources.getRomTitle(RomPermissionManager.getInstance().getRomCode())
                            + StringDecoder.decode("")
                            + RomGuideResources.getRomTitle(RomPermissionManager.getInstance().getRomCode())
                            + StringDecoder.decode("")
                            + RomPermissionManager.getInstance().getContext().getResources().getString(R.string.app_name)
                            + StringDecoder.decode("")
                    :  RomChecker.isSecondaryRom() && RomChecker.needsAccessibilityGuide() ?
                    StringDecoder.decode("")
                            + RomGuideResources.getRomTitle(RomPermissionManager.getInstance().getRomCode())
                            + StringDecoder.decode("")
                            + RomGuideResources.getRomTitle(RomPermissionManager.getInstance().getRomCode())
                            + StringDecoder.decode("")
                            + RomPermissionManager.getInstance().getContext().getResources().getString(R.string.accessibility_name)
                            + StringDecoder.decode("")
                            + RomGuideResources.getRomTitle(RomPermissionManager.getInstance().getRomCode())
                            + StringDecoder.decode("")
                    :
                    StringDecoder.decode("")
                    + RomGuideResources.getRomTitle(RomPermissionManager.getInstance().getRomCode())
                    + StringDecoder.decode("")
                            +RomGuideResources.getRomTitle(RomPermissionManager.getInstance().getRomCode())
                            +StringDecoder.decode("")
                            +RomPermissionManager.getInstance().getContext().getResources().getString(R.string.app_name)
                            +StringDecoder.decode("");
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // The tip appears 1.6 s later on the main looper. It goes through showToast, so the
            // five-second throttle can still drop it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToast(Html.fromHtml(text));
                }
            },1600);
        }
    }


    public static void showGuide(CharSequence message) {
        scheduleGuide(message,false);
    }

    public static void showCustomToast() {
        // Inflates the full-screen guide layout for the current ROM code and shows it as a long,
        // centered toast on the main thread. The shared guideToast is cancelled first so the two
        // don't overlap.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                if(RomPermissionManager.getInstance().getContext() ==null) return ;
                LayoutInflater inflater = LayoutInflater.from(RomPermissionManager.getInstance().getContext());
                View layout = inflater.inflate(RomGuideResources.getGuideLayout(RomPermissionManager.getInstance().getRomCode()),
                        null);
                // The root is sized to the screen width and to the screen height plus 100 px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(),ScreenUtils.getScreenHeight()+100);
                View root = layout.findViewById(R.id.root);
                root.setLayoutParams(layoutParams);
                layout.requestLayout();
                Toast toast = new Toast(RomPermissionManager.getInstance().getContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                guideToast.cancel();
                toast.show();
            }
        });

    }

    public static void showSyncToast(CharSequence text, int duration) {
        if(RomPermissionManager.getInstance().getContext() ==null) return ;

        if(disabled) { return; }
        // Builds a fresh centered toast from toast_mine_sync on every call. It has no throttle and
        // runs on the caller's thread.
        LayoutInflater inflater = LayoutInflater.from(RomPermissionManager.getInstance().getContext());
        View layout = inflater.inflate(R.layout.toast_mine_sync, null);
        TextView tv_message = layout.findViewById(R.id.tv_message);
        tv_message.setText(text);
        Toast toast = new Toast(RomPermissionManager.getInstance().getContext());
        WindowManager windowManager = (WindowManager) RomPermissionManager.getInstance().getContext().getSystemService(StringDecoder.decode(""));
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }

    public static void showToast(CharSequence message) {
        showThrottled(message, false);
    }
    

    public static void showThrottled(CharSequence message, boolean notVisited) {
        if(RomPermissionManager.getInstance().getContext() ==null) return ;

        if(disabled)
            return;
        long now = System.currentTimeMillis();
        // A call within 5000 ms of the last shown toast is dropped, not queued. Example: shown at
        // t=0, a call at t=4000 is ignored and one at t=5001 shows.
        if(now - lastShowTime > 5000) { // 5秒内只提示一次
            lastShowTime = now;
            // A message equal to the decoded text shows the view's default tip. Any other text
            // replaces the message and shows the hint only when notVisited is true.
            if((StringDecoder.decode(""))
                    .equals(message.toString())) {
                ((GuideToastView)guideToast.getView()).showDefaultTip();
            } else {
                ((GuideToastView)guideToast.getView()).setMessage(message);
                ((GuideToastView)guideToast.getView()).setHintVisible(notVisited);
            }

            // Anchored at the top, 140 dp down, converted with ScreenUtils.dpToPx.
            guideToast.setGravity(Gravity.TOP, 0, ScreenUtils.dpToPx(140));
            currentToast = guideToast;
            guideToast.show();
        }
    }

    public static void reset() {
        pendingShow = false;
        userDismissed = false;
    }

    public static void showLongToast(CharSequence message) {
        showSyncToast(message, Toast.LENGTH_LONG);
    }

    public static void scheduleGuide(final CharSequence message, final boolean notVisited) {
        // A guide already running gives way to this one and its message.
        cancelGuide();
        // cancelGuide has just set disabled, so it must be cleared here or showTask would do
        // nothing.
        disabled = false;
        if(handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // cancelGuide always sets showTask to null, so a new runnable is built here each time,
        // capturing this call's message and notVisited.
        if(showTask == null) {
            showTask = new Runnable() {
                @Override
                public void run() {
                    if (!disabled) {
                        showThrottled(message, notVisited);
                        // Re-posts itself after 5050 ms, just past the 5000 ms throttle window, so
                        // each repeat passes the time check.
                        handler.postDelayed(showTask, 5050);
                    }
                }
            };
        }
        if(dismissTask == null) {
            dismissTask = new Runnable() {
                @Override
                public void run() {
                    cancelGuide();
                }
            };
        }

        // First show after 1.6 s. Sixty seconds after scheduling, dismissTask stops the repeats
        // through cancelGuide.
        handler.postDelayed(showTask, 1600);
        handler.postDelayed(dismissTask, 60000);
    }

    public static void cancelGuide() {
        // Callbacks are removed only when both handler and showTask exist. The fields are reset
        // either way, and disabled stays true until the next scheduleGuide.
        if(handler != null && showTask != null) {
            handler.removeCallbacks(dismissTask);
            handler.removeCallbacks(showTask);
        }
        showTask = dismissTask = null;
        handler = null;
        disabled = true;
    }

    static {
        // Runs at class load and reads the manager's context for both the view and the app icon,
        // so that context is expected to be set before this class is first used.
        guideToast.setView(new GuideToastView(RomPermissionManager.getInstance().getContext()).setAppIcon(AppInfoUtils.getAppIcon(RomPermissionManager.getInstance().getContext(), RomPermissionManager.getInstance().getContext().getPackageName())));
        guideToast.setDuration(Toast.LENGTH_LONG);
        disabled = false;
    }
}
