/*
 * Checks that a package config saved before init is used instead of a back-end request, and that
 * the query answers null when none of its packages is installed.
 */
package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import testsupport.ArkTestEnv;
import testsupport.Poll;
import unnamed.PkgConfigStore;

@RunWith(RobolectricTestRunner.class)
public class BlackPkgSavedListTest {
    @Test
    public void savedListIsUsedWithoutAskingTheBackEnd() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The config is saved before init and nothing is put on the stub back end, so the manager
        // can only find the saved list.
        PkgConfigStore.saveConfig("{\"pkgNames\":[\"com.black.none\"]}");
        BackendServer backend = ArkTestEnv.backend();
        Application app = ArkTestEnv.init(ArkTestEnv.params().build());
        // Only com.other is installed, so com.black.none, the one listed package, is not found.
        BlackPkgManagerTest.install("com.other");

        List<String> answers = new ArrayList<>();
        BlackPkgManager.getInstance().queryInstalledPkg(app, answers::add);
        assertTrue(Poll.mainUntil(() -> !answers.isEmpty()));
        assertNull(answers.get(0));
        // The stub back end received no config request at all.
        assertEquals(0, backend.received("/api/black-pkg/config").size());
    }
}
