package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/** An ARouter provider told when the app comes back or leaves, and when activities come and go. */
public interface ActivityLifecycleService extends IProvider {
    /**
     * Each call passes the activity concerned; ARouter finds the implementation as a provider.
     */
    void backToApp(Activity activity);

    void leaveApp(Activity activity);

    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);
}
