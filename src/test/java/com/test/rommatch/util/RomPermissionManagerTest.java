/*
 * Robolectric tests for the permission manager singleton. init keeps the application context, the
 * package name and a map of permissions keyed by type. jumpToPermission opens a settings screen
 * for a result and picks the page by SDK level. findIntentByCode builds intents through a
 * replaceable rule, acquireRequestCode hands out request codes, and requestPermission runs a guide
 * that reports to a listener until it is stopped. Each test starts by initialising the singleton
 * with the same two permissions through init().
 */
package com.test.rommatch.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.imusic.ringshow.accessibilitysuper.ui.GuideParams;
import com.test.rommatch.entity.AutoPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GuideDanmaku;
import unnamed.PermissionAction;
import unnamed.PermissionRule;

@RunWith(RobolectricTestRunner.class)
public class RomPermissionManagerTest {
    /**
     * Two permissions of types 1 and 2; the manager's map is keyed by type, so get(2) finds the
     * second.
     */
    private static RomPermissionManager init() {
        AutoPermission overlay = new AutoPermission(1);
        AutoPermission autoStart = new AutoPermission(2);
        return RomPermissionManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(overlay, autoStart)));
    }

    @Test
    public void initKeepsTheAppAndOpensPermissionPagesForAResult() {
        RomPermissionManager manager = init();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals(pkg, RomPermissionManager.getPackageName());
        assertTrue(manager.getContext() != null);
        assertEquals(2, RomPermissionManager.permissionMap.size());
        assertEquals(2, RomPermissionManager.permissionMap.get(2).getType());
        // The settings intent points at this package: its data's scheme-specific part is the
        // package name.
        assertEquals(pkg, manager.buildSettingsIntent().getData().getSchemeSpecificPart());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // At the default test SDK level, true opens accessibility settings with the given request
        // code and the no-history flag.
        manager.jumpToPermission(activity, 10, true);
        ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, opened.intent.getAction());
        assertEquals(10, opened.requestCode);
        assertTrue((opened.intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

        // Before Android 6 the app's own settings page is opened instead.
        int sdk = Build.VERSION.SDK_INT;
        // Lowering SDK_INT to API 22 takes the older branch; the finally block restores it because
        // the static field would otherwise stay changed for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            manager.jumpToPermission(activity, 100, false);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // On this branch the intent targets the package's own page, carries request code 100 and
        // has no no-history flag.
        opened = shadow.getNextStartedActivityForResult();
        assertEquals(pkg, opened.intent.getData().getSchemeSpecificPart());
        assertEquals(100, opened.requestCode);
        assertEquals(0, opened.intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
    }

    @Test
    public void intentsByActionCodeAndRequestCodes() {
        RomPermissionManager manager = init();
        // With no resolver set, any code gives null.
        manager.setResolver(null);
        assertNull(manager.findIntentByCode(7));
        // The rule maps action codes to intent details: code 3 has only an action, while code 7
        // also names a package and class, so its intent gets a component.
        manager.setResolver(new PermissionRule(Arrays.asList(
                new PermissionAction(3, new PermissionAction.IntentInfo("open.three", null, null)),
                new PermissionAction(7, new PermissionAction.IntentInfo("open.seven", "com.rom", "com.rom.Page")))));
        Intent seven = manager.findIntentByCode(7);
        assertEquals("open.seven", seven.getAction());
        assertEquals("com.rom.Page", seven.getComponent().getClassName());
        // A code missing from the rule gives null.
        assertNull(manager.findIntentByCode(8));

        // The first call returns 10 and each later call shown returns 100.
        assertEquals(10, RomPermissionManager.acquireRequestCode());
        assertEquals(100, RomPermissionManager.acquireRequestCode());
        assertEquals(100, RomPermissionManager.acquireRequestCode());
    }

    @Test
    public void guidedFlowTellsTheListenerUntilStopped() {
        RomPermissionManager manager = init();
        List<String> heard = new ArrayList<>();
        // Records each callback as a string, so the order of callbacks can be compared as a list.
        GuideDanmaku.Listener listener = new GuideDanmaku.Listener() {
            @Override
            public void onGuideStart() {
                heard.add("start");
            }

            @Override
            public void onGuideStep(String step) {
                heard.add(step);
            }

            @Override
            public void onGuideFinish(boolean completed) {
                heard.add("finish " + completed);
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.requestPermission(activity, new GuideParams("open settings", "switch on"), listener);
        // Idling runs the posted start, which reports start and then the first step text from
        // GuideParams.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start", "open settings"), heard);
        manager.stopGuide();
        // After stopGuide, one second of looper time delivers finish with completed set to false.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(Arrays.asList("start", "open settings", "finish false"), heard);
    }
}
