package com.quavafen.wallpaper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.stepaward.base.utils.StatisticsUtils;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.utils.WallPaperSourceCache;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.MessageBus;
import com.obraren.tool.utils.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChargePageSwitch;
import unnamed.ModuleManager;
import unnamed.TaskExecutor;

public class ChargeReceiver extends BroadcastReceiver {

    private static ChargeReceiver instance;
    private static boolean registered;
    public static boolean charging;

    List<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();

    private void openDetailPage(String type) {
        records.clear();
        String json = KeyValueStore.getString(type, "");

        if (TextUtils.isEmpty(json)) {
            return;
        }

        WallPaperSourceBean.RecordsBean recordsBean = JSON.parseObject(json, WallPaperSourceBean.RecordsBean.class);

        if (recordsBean == null) {
            return;
        }

        records.add(recordsBean);
        WallPaperSourceCache.saveRecords(records);

        ChargePageSwitch.enabled = false;
        ARouter.getInstance().build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), 2)
                .withInt(StringDecoder.decode(""), recordsBean.getType())
                .withInt(StringDecoder.decode(""), 1)
                .withInt(StringDecoder.decode(""), 1)
                .withBoolean(StringDecoder.decode(""), false).navigation();
    }

    //注册
    public static void register(Context context) {
        try {
            if (!registered) {
                registered = true;

                if (instance != null) {
                    unregister(context);
                }
                instance = new ChargeReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction(StringDecoder.decode(""));
                filter.addAction(StringDecoder.decode(""));
                filter.addAction(StringDecoder.decode(""));

                Utils.getApp().registerReceiver(instance, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解注册
    public static void unregister(Context context) {
        try {
            if (registered && context != null) {
                registered = false;
                //解注册
                context.unregisterReceiver(instance);
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAction(final String action, final Intent intent, final Context context) {
        //放缓执行
        TaskExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (action.equals(StringDecoder.decode(""))) {
                    StatisticsUtils.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                    if (!ChargePageSwitch.enabled) {
                        return;
                    }
                    openDetailPage(StringDecoder.decode(""));
                } else if (action.equals(StringDecoder.decode(""))) {
                    int status = intent.getIntExtra(StringDecoder.decode(""), -1);
                    int usbCharge = intent.getIntExtra(StringDecoder.decode(""), -1);
                    // charging when plugged in or the status is charging/full
                    boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING
                            || status == BatteryManager.BATTERY_STATUS_FULL || usbCharge != 0);

                    if (charging != isCharging) {
                        MessageBus.post(StringDecoder.decode(""), isCharging ? 1 : 0);
                    }
                    charging = isCharging;

                    int level = intent.getIntExtra(StringDecoder.decode(""), -1);
                    int scale = intent.getIntExtra(StringDecoder.decode(""), -1);
                    if (scale != 0) {
                        int rate = (int) (level / (float) scale * 100);
                        if (ChargePageSwitch.enabled && rate == 100) {
                            openDetailPage(StringDecoder.decode(""));
                        } else if (ChargePageSwitch.enabled && rate <= 20) {
                            openDetailPage(StringDecoder.decode(""));
                        }
                        ModuleManager.getInstance().getChargeService().updateChargeState(context, String.valueOf(rate), isCharging);
                    } else {
                        ModuleManager.getInstance().getChargeService().updateChargeState(context, StringDecoder.decode(""), isCharging);
                    }
                } else if (action.equals(StringDecoder.decode(""))) {
                    StatisticsUtils.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                    if (!ChargePageSwitch.enabled) {
                        return;
                    }
                    openDetailPage(StringDecoder.decode(""));
                }

            }
        }, 500);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null || intent.getAction() == null) {
            return;
        }
        handleAction(intent.getAction(), intent, context);
    }
}
