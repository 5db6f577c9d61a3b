package com.obraren.tool.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.obraren.crash.CrashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class WebLaunchDispatcherTest {
    @Test
    public void registeredHandlersTakeUrlsInChainOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        WebLaunchDispatcher dispatcher = new WebLaunchDispatcher();
        assertFalse(dispatcher.launch(app, "https://example.org/a"));

        WebLaunchDispatcher.loadHandlers(app);
        // No page of the app opens it: the handler after the app's one opens the browser.
        assertTrue(dispatcher.launch(app, "https://example.org/a"));
        Intent browser = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/a", browser.getDataString());
        assertNull(browser.getPackage());

        // Once a page of the app opens the url, the first handler keeps it in the app.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName page = new ComponentName(app, CrashActivity.class);
        pm.addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(page, filter);
        assertTrue(dispatcher.launch(app, "https://example.org/a"));
        assertEquals(app.getPackageName(), shadowApp.getNextStartedActivity().getPackage());

        assertFalse(dispatcher.launch(app, "unknown:page"));
        assertNull(shadowApp.getNextStartedActivity());
    }
}
