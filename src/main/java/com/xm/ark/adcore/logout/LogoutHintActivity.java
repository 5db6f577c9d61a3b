/*
 * Shows one screen built from the layout activity_logout_hint; start opens it from any Context.
 */
package com.xm.ark.adcore.logout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quavafen.stepaward.R;

/** Tells the user the agreement was withdrawn and the account logged out. */
public class LogoutHintActivity extends Activity {
    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutHintActivity.class);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint);
    }
}
