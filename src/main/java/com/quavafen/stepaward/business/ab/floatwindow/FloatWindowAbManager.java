/*
 * Fetches the float-window experiment from the back end and hands it to a callback on the main
 * thread, with null when the request or its parse fails. isBlocked and shouldShow read that
 * result, and null counts both as blocked and as not showing.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;

import com.obraren.tool.network.ApiUrls;
import com.obraren.tool.network.NetRequest;
import com.obraren.tool.network.response.IResponse;

/** The float-window experiment from the back end; a failed request leaves the user out of it. */
public class FloatWindowAbManager {
    private static final FloatWindowAbManager INSTANCE = new FloatWindowAbManager();
    private Context context;

    /** Hears the experiment, or null when there is none. */
    public interface Callback {
        void onLoaded(FloatWindowABBean bean);
    }

    public static FloatWindowAbManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context, so an activity passed in is not the object held.
        this.context = context.getApplicationContext();
    }

    public void load(Callback callback) {
        NetRequest.build(ApiUrls.resolve("/api/ab/float-window")).execute(new IResponse<FloatWindowABBean>() {
            @Override
            public void onSuccess(FloatWindowABBean data) {
                callback.onLoaded(data);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onLoaded(null);
            }
        });
    }

    /**
     * A bean with enabled true but times 0 is not blocked, yet shouldShow returns false for it.
     */
    public boolean isBlocked(FloatWindowABBean bean) {
        return bean == null || !bean.isEnabled();
    }

    public boolean shouldShow(FloatWindowABBean bean) {
        return bean != null && bean.getTimes() > 0;
    }
}
