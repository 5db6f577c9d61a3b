/*
 * Checks that the dispatcher handles nothing until its handler chain is loaded, then opens web
 * urls as a plain view intent and refuses unknown schemes.
 */
package com.obraren.tool.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class WebLaunchDispatcherTest {
    @Test
    public void theLoadedChainOpensWebUrlsInTheBrowser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        WebLaunchDispatcher dispatcher = new WebLaunchDispatcher();
        // A new dispatcher returns false here, before the static loadHandlers call fills the chain
        // it uses.
        assertFalse(dispatcher.launch(app, "https://example.org/a"));

        WebLaunchDispatcher.loadHandlers(app);
        // The browser handler opens it.
        assertTrue(dispatcher.launch(app, "https://example.org/a"));
        Intent browser = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/a", browser.getDataString());
        // No package is set, so the system picks whichever app handles the url.
        assertNull(browser.getPackage());

        assertFalse(dispatcher.launch(app, "unknown:page"));
        // A refused url must also start no activity.
        assertNull(shadowApp.getNextStartedActivity());
    }
}
