package com.quavafen.stepaward.module.dialog.sign;

import android.app.Activity;
import android.os.Bundle;

import com.quavafen.stepaward.R;

/** The sign-in reward, shown as a dialog page. */
public class SignInDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page only shows its layout; it keeps no state or logic.
        setContentView(R.layout.activity_sign_in_dialog);
    }
}
