package com.quavafen.stepaward.module.lauch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavafen.stepaward.module.main.MainActivity;

/** The app's entry: notes when the launch began and opens the main screen. */
public class LaunchActivity extends Activity {
    public static long launchStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static and overwritten each time this page is created, so later screens read the newest
        // launch.
        launchStartTime = System.currentTimeMillis();
        startActivity(new Intent(this, MainActivity.class));
        // Finished so that Back from the main screen does not return here.
        finish();
    }
}
