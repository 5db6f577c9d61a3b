/*
 * Starts the real application class under Robolectric and checks what its start leaves behind: an
 * initialized ad SDK with the product id and channel 1000, a web launch chain that takes https
 * urls, and one registered receiver. It then posts login events on the default EventBus and checks
 * that they set and clear the SDK's user identity.
 */
package com.obraren.step_obraren.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.obraren.tool.web.WebLaunchDispatcher;
import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.xm.ark.adcore.core.AdSdk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.PrdIdHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = StepAwardApplication.class)
public class AppStartTest {
    @Test
    public void applicationStartsTheSdkAndLoginEventsSetItsUserId() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof StepAwardApplication);
        assertTrue(AdSdk.isInitialized());
        assertEquals(PrdIdHelper.getPrdId(), AdSdk.getProductId());
        assertEquals("1000", AdSdk.getCurrentChannel());
        assertEquals("1000", AdSdk.getActivityChannel());
        assertTrue(new WebLaunchDispatcher().launch(app, "https://example.org"));
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());

        LoginResultBean login = new LoginResultBean();
        login.setToken("token-7");
        // Event code 3 carrying a login result sets the identity to its token; code 4 with no
        // result clears it to the empty string.
        EventBus.getDefault().post(new LoginEvent(3, login));
        assertEquals("token-7", AdSdk.getUserIdentify());
        EventBus.getDefault().post(new LoginEvent(4, null));
        assertEquals("", AdSdk.getUserIdentify());
    }
}
