/*
 * Checks BlackPkgManager against a stub back end that serves three package lists.
 * queryInstalledPkg must answer with the first listed package that is installed, keep the
 * installed store packages, and save the config text. It must then report the found package,
 * followed by the installed test packages. A second query must be answered at once, with no new
 * config request.
 */
package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import backend.BackendServer;
import testsupport.ArkTestEnv;
import testsupport.Poll;
import unnamed.PkgConfigStore;

@RunWith(RobolectricTestRunner.class)
public class BlackPkgManagerTest {
    /**
     * Registers bare PackageInfo entries with the shadow package manager so that they count as
     * installed; BlackPkgSavedListTest calls this too.
     */
    static void install(String... packageNames) {
        Application app = RuntimeEnvironment.getApplication();
        for (String name : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void backEndListGivesTheFirstInstalledPackageAndReportsIt() throws Exception {
        BackendServer backend = ArkTestEnv.backend();
        String config = "{\"pkgNames\":[\"com.black.one\",\"com.black.two\",\"com.black.three\"],"
                + "\"pkgNamesTest\":[\"com.test.x\"],\"pkgNamesStore\":[\"com.store.a\",\"com.store.b\"]}";
        backend.put("/api/black-pkg/config", config);
        backend.put("/api/black-pkg/report", "{}");
        Application app = ArkTestEnv.init(ArkTestEnv.params().build());
        // com.black.one is not installed, so com.black.two is the first listed hit; com.store.b is
        // left out to show that only installed store packages are kept.
        install("com.black.two", "com.black.three", "com.test.x", "com.store.a");

        List<String> answers = new ArrayList<>();
        BlackPkgManager.getInstance().queryInstalledPkg(app, answers::add);
        assertTrue(Poll.mainUntil(() -> !answers.isEmpty()));
        assertEquals("com.black.two", answers.get(0));
        assertEquals(Set.of("com.store.a"), BlackPkgManager.getInstance().getInstalledPkgs());
        // The exact config text is saved, which lets BlackPkgSavedListTest start from a saved
        // config.
        assertEquals(config, PkgConfigStore.getConfig());

        // It reported the package, then the installed test packages.
        assertTrue(Poll.mainUntil(() -> backend.received("/api/black-pkg/report").size() == 2));
        List<String> reports = backend.received("/api/black-pkg/report");
        assertEquals("com.black.two", new JSONObject(reports.get(0)).getJSONObject("data").getString("installedPkg"));
        assertEquals("com.test.x", new JSONObject(reports.get(1)).getJSONObject("data").getJSONArray("testPkgs").getString(0));

        // Later callers are answered at once.
        BlackPkgManager.getInstance().queryInstalledPkg(app, answers::add);
        // The second answer arrives with no polling, and the config request count stays at 1.
        assertEquals(List.of("com.black.two", "com.black.two"), answers);
        assertEquals(1, backend.received("/api/black-pkg/config").size());
    }
}
