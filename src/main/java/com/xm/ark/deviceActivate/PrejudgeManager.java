/*
 * Singleton that holds two back-end answers and fans each one out to waiting listeners. Prejudge
 * calls are deduplicated by the prejudging flag: listeners queue, one request runs, and
 * onPrejudged stores the result and drains the queue once. Device activation works the same way,
 * except that each listener carries a deadline and handleDeviceStatus can push a status without
 * any request. Once either result is stored, new registrations are answered at once instead of
 * being queued.
 */
package com.xm.ark.deviceActivate;

import android.os.SystemClock;

import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the back end whether the user is natural (prejudge) and whether the device is activated,
 * and tells the listeners. A failed prejudge counts the user as natural.
 */
public class PrejudgeManager {
    private static final PrejudgeManager INSTANCE = new PrejudgeManager();
    private final List<PrejudgeListener> prejudgeListeners = new ArrayList<>();
    private final List<DeviceListenerEntry> deviceListeners = new ArrayList<>();
    private PrejudgeNatureBean prejudgeResult;
    private DeviceActivateBean deviceActivateBean;
    /**
     * True while a prejudge request is in flight, so a second call does not start another request.
     */
    private boolean prejudging;

    private static class DeviceListenerEntry {
        /**
         * Deadline on the elapsedRealtime clock, after which the listener is skipped.
         */
        final long until;
        final DeviceActivateListener listener;

        DeviceListenerEntry(long until, DeviceActivateListener listener) {
            this.until = until;
            this.listener = listener;
        }
    }

    public static PrejudgeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerPrejudgeListener(PrejudgeListener listener, boolean request) {
        // A stored result is delivered straight away on the caller's thread, and the listener is
        // not kept.
        if (prejudgeResult != null) {
            listener.onPrejudged(prejudgeResult);
            return;
        }
        prejudgeListeners.add(listener);
        if (request) {
            // With request false, the listener only waits for some later request to finish.
            requestPrejudge(null, false);
        }
    }

    public boolean hasPrejudgeResult() {
        return prejudgeResult != null;
    }

    /** Asks the back end again when force is set or there is no answer yet. */
    public synchronized void requestPrejudge(PrejudgeListener listener, boolean force) {
        if (listener != null) {
            prejudgeListeners.add(listener);
        }
        // With a cached result and no force, only the queued listeners are answered, including one
        // just added.
        if (prejudgeResult != null && !force) {
            notifyPrejudged();
            return;
        }
        // When a request is already running, a listener just added is answered when that request
        // finishes.
        if (prejudging) {
            return;
        }
        prejudging = true;
        NetSeverUtils.request(AdSdk.getApplication(), "/api/device/prejudge", null, PrejudgeNatureBean.class,
                new ICommonRequestListener<PrejudgeNatureBean>() {
                    @Override
                    public void onSuccess(PrejudgeNatureBean data) {
                        onPrejudged(data);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // A failure is stored as a natural result. Success and failure both reach
                        // onPrejudged, so queued listeners are answered and hasPrejudgeResult
                        // turns true even offline.
                        PrejudgeNatureBean natural = new PrejudgeNatureBean();
                        natural.nature = true;
                        onPrejudged(natural);
                    }
                });
    }

    private synchronized void onPrejudged(PrejudgeNatureBean result) {
        prejudging = false;
        // With force, the new answer replaces the earlier one.
        prejudgeResult = result;
        notifyPrejudged();
    }

    /**
     * Called only from synchronized methods, so listeners run while the manager's lock is held.
     */
    private void notifyPrejudged() {
        // Copies the list and clears it before calling out, so a callback that adds a listener
        // does not modify the list being looped over.
        List<PrejudgeListener> listeners = new ArrayList<>(prejudgeListeners);
        prejudgeListeners.clear();
        for (PrejudgeListener listener : listeners) {
            listener.onPrejudged(prejudgeResult);
        }
    }

    public String getActivityChannel() {
        return prejudgeResult == null ? null : prejudgeResult.activityChannel;
    }

    public boolean isNature() {
        // No result yet counts as natural, just like a failed request.
        return prejudgeResult == null || prejudgeResult.isNature();
    }

    /** Asks the back end whether the device is activated. */
    public void checkDeviceActivate() {
        // A failed request is ignored. Queued device listeners stay queued until a later answer or
        // handleDeviceStatus arrives.
        NetSeverUtils.request(AdSdk.getApplication(), "/api/device/activate", null, DeviceActivateBean.class,
                new ICommonRequestListener<DeviceActivateBean>() {
                    @Override
                    public void onSuccess(DeviceActivateBean data) {
                        onDeviceActivate(data);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                    }
                });
    }

    /** The listener hears the activation for the next duration seconds. */
    public synchronized void registerDeviceListener(int duration, DeviceActivateListener listener) {
        if (deviceActivateBean != null) {
            listener.onDeviceActivate(deviceActivateBean);
            return;
        }
        // Example: duration 30 at elapsedRealtime 1000000 ms gives until 1030000, so an answer at
        // 1040000 skips this listener. The 1000L keeps the product in long.
        deviceListeners.add(new DeviceListenerEntry(SystemClock.elapsedRealtime() + duration * 1000L, listener));
    }

    public void handleDeviceStatus(int status, String msg) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.status = status;
        bean.msg = msg;
        // Keeps the activated flag of the last stored answer, or false when there is none, and
        // takes only status and msg from the arguments.
        bean.activated = deviceActivateBean != null && deviceActivateBean.activated;
        onDeviceActivate(bean);
    }

    private synchronized void onDeviceActivate(DeviceActivateBean bean) {
        deviceActivateBean = bean;
        long now = SystemClock.elapsedRealtime();
        for (DeviceListenerEntry entry : new ArrayList<>(deviceListeners)) {
            // Expired entries are dropped without a call. All entries are cleared below, so each
            // listener hears at most one activation.
            if (entry.until >= now) {
                entry.listener.onDeviceActivate(bean);
            }
        }
        deviceListeners.clear();
    }
}
