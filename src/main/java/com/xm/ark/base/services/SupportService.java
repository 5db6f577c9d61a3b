/*
 * Turns winning-dialog requests into a plain alert on whatever activity AdSdk reports as topmost.
 * The string overload wraps its text in a bean and passes it to the bean overload.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.app.AlertDialog;

import com.quavafen.stepaward.R;
import com.xm.ark.adcore.core.AdSdk;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;

/** Shows winning dialogs on the app's top activity. */
class SupportService implements ISupportService {
    @Override
    public void showGeneralWinningDialog(String key, SceneAdPath path) {
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        // Only the content is filled in, so the title falls back to the default winning_title
        // string resource.
        bean.content = key;
        showGeneralWinningDialog(bean, path);
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath path) {
        Activity activity = AdSdk.getTopActivity();
        // With no activity in front, the dialog is dropped silently rather than queued for later.
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(bean.title == null ? activity.getString(R.string.winning_title) : bean.title)
                .setMessage(bean.content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
