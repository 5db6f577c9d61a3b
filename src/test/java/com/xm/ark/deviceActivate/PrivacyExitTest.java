/*
 * Checks the privacy flow for a user whom the prejudge request marks as not natural: the agreement
 * is accepted with no dialog, and only complete is heard. Calling activate then shows an exit
 * dialog. Its positive button runs the privacy-policy listener, starts LogoutHintActivity and
 * clears the operation authorisation.
 */
package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.deviceActivate.operation.OperationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;
import testsupport.ArkTestEnv;
import testsupport.Poll;

@RunWith(RobolectricTestRunner.class)
public class PrivacyExitTest {
    /**
     * heard is the probe's own list, read directly by the assertions.
     */
    private final PrivacyProbe callback = new PrivacyProbe();
    private final List<String> heard = callback.heard;

    @Test
    public void nonNaturalUserAcceptsSilentlyAndActivateConfirmsLogout() throws Exception {
        BackendServer backend = ArkTestEnv.backend();
        backend.put("/api/device/prejudge", "{\"nature\":false,\"activityChannel\":\"ch-1\"}");
        // Counts calls to the privacy-policy listener, which confirming the exit dialog triggers.
        int[] loggedOut = new int[1];
        ArkTestEnv.init(ArkTestEnv.params().privacyPolicyListener(() -> loggedOut[0]++).build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdSdk.showPrivacyAgreement(activity, callback);
        assertTrue(Poll.mainUntil(() -> heard.contains("complete")));
        // No status was heard, so no agreement dialog was shown.
        assertEquals(List.of("complete"), heard);
        assertTrue(PrivacyManager.getInstance().isPrivacyAccepted());

        // Confirming the exit dialog logs out; the exit itself comes 100 ms later and is not run here.
        AdSdk.activate(activity);
        PrivacyProbe.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, loggedOut[0]);
        // The next activity that the shadow application recorded as started must be
        // LogoutHintActivity.
        assertEquals(LogoutHintActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertFalse(OperationManager.getInstance().isAuthorized());
    }
}
