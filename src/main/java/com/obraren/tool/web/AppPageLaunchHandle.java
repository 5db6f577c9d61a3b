package com.obraren.tool.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * First in the chain: a url that one of this app's own pages opens stays in the app.
 */
public class AppPageLaunchHandle extends BaseModuleProtocolHandle {
    @Override
    protected boolean handle(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
