package com.quavafen.stepaward.module.logout;

import com.obraren.tool.utils.KeyValueStore;

/** What the app clears before the ad SDK logs the user out: the saved user id. */
public class BeforeLogoutHandler implements Runnable {
    @Override
    public void run() {
        // Overwrites the saved id rather than removing the key.
        KeyValueStore.putString("user_id", "");
    }
}
