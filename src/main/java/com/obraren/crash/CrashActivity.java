package com.obraren.crash;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * Shows the report it is started with: extra crashInfo holds the text, extra isBlock tells a
 * main-thread block from a crash.
 */
public class CrashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first; without it the finds below return null.
        setContentView(R.layout.activity_crash);
        // Without the isBlock extra the report is titled as a crash.
        boolean isBlock = getIntent().getBooleanExtra("isBlock", false);
        ((TextView) findViewById(R.id.crash_title))
                .setText(isBlock ? R.string.crash_title_block : R.string.crash_title_crash);
        ((TextView) findViewById(R.id.crash_info)).setText(getIntent().getStringExtra("crashInfo"));
    }
}
