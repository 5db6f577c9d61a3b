package com.obraren.tool.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Last in the chain: an http or https url is opened with a view intent, in the browser.
 */
public class WebPageLaunchHandle extends BaseModuleProtocolHandle {
    @Override
    protected boolean handle(Context context, String url) {
        // A null url is declined instead of failing in Uri.parse.
        Uri uri = Uri.parse(url == null ? "" : url);
        // The scheme must match exactly: "HTTP" is declined.
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            return false;
        }
        // NEW_TASK lets a context that is not an activity start the browser.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
