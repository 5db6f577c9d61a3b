/*
 * Checks the privacy flow for a natural user. prejudgeNature follows the nature flag until privacy
 * is accepted. Refusing the agreement gives status 2, and the agreement shows again on the next
 * call. Accepting it gives status 1 and then complete. Once accepted, the callback hears only
 * complete.
 */
package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import com.xm.ark.adcore.core.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import testsupport.ArkTestEnv;
import testsupport.Poll;

@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {
    private final PrivacyProbe callback = new PrivacyProbe();
    private final List<String> heard = callback.heard;

    @Test
    public void naturalUserSeesTheAgreementUntilAccepting() throws Exception {
        BackendServer backend = ArkTestEnv.backend();
        backend.put("/api/device/prejudge", "{\"nature\":true,\"activityChannel\":\"ch-9\"}");
        ArkTestEnv.init(ArkTestEnv.params().build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Before acceptance, prejudgeNature returns the bean's nature flag.
        assertTrue(AdSdk.prejudgeNature(PrivacyProbe.nature(true)));
        assertFalse(AdSdk.prejudgeNature(PrivacyProbe.nature(false)));

        // The switch request fails (no answer): the agreement is shown all the same.
        AdSdk.showPrivacyAgreement(activity, callback);
        // No answer is set for the switch request, so it fails, yet status 0 still arrives with
        // the agreement.
        assertTrue(Poll.mainUntil(() -> heard.contains("status 0")));
        // The negative button refuses, which adds status 2 and no complete.
        PrivacyProbe.click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("status 0", "status 2"), heard);

        heard.clear();
        // With the switch answered as off, the agreement is still shown.
        backend.put("/api/operation/switch", "{\"switchOn\":false}");
        AdSdk.showPrivacyAgreement(activity, callback);
        assertTrue(Poll.mainUntil(() -> heard.contains("status 0")));
        PrivacyProbe.click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("status 0", "status 1", "complete"), heard);
        assertTrue(PrivacyManager.getInstance().isPrivacyAccepted());

        heard.clear();
        AdSdk.showPrivacyAgreement(activity, callback);
        // Once accepted, complete is heard at once without polling, and prejudgeNature returns
        // false even for a natural bean.
        assertEquals(List.of("complete"), heard);
        assertFalse(AdSdk.prejudgeNature(PrivacyProbe.nature(true)));
    }
}
