package unnamed;

import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.deviceActivate.PrejudgeManager;

/** The ad SDK's start-up work off the main thread: asks for the prejudge once privacy allows it. */
public class GlobalInitTask {
    public static void execute() {
        // Asks only once activated, and not again after a prejudge result exists.
        if (AdSdk.isActivated() && !PrejudgeManager.getInstance().hasPrejudgeResult()) {
            PrejudgeManager.getInstance().requestPrejudge(null, false);
        }
    }
}
