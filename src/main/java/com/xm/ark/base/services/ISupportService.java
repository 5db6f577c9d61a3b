/*
 * Two overloads show a winning dialog, chosen by a string key or given as a bean, each with a
 * SceneAdPath.
 */
package com.xm.ark.base.services;

import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;

/** The winning dialogs. */
public interface ISupportService {
    void showGeneralWinningDialog(String key, SceneAdPath path);

    void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath path);
}
