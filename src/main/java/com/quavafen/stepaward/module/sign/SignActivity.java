/*
 * Shows the daily sign-in page by setting its layout when created, with no further logic of its
 * own.
 */
package com.quavafen.stepaward.module.sign;

import android.app.Activity;
import android.os.Bundle;

import com.quavafen.stepaward.R;

/** The daily sign-in page. */
public class SignActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
    }
}
