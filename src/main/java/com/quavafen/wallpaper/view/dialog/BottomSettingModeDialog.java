/*
 * Shows a titled list of modes taken from the wallpaper_setting_modes array and forwards the
 * tapped row to the listener. The detail view is put into its loading state before the listener is
 * checked, so it shows loading even when no listener was set.
 */
package com.quavafen.wallpaper.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.realpage.details.view.WallPaperDetailView;

/** Asks how to set a wallpaper: home screen, lock screen, or both; the detail view then loads. */
public class BottomSettingModeDialog {
    private final Context context;
    private final String title;
    private final WallPaperDetailView detailView;
    private OnModeClickListener listener;
    private AlertDialog dialog;

    /** Hears the chosen mode. */
    public interface OnModeClickListener {
        void onFirstModeClick();

        void onSecondModeClick();

        void onThirdModeClick();
    }

    public BottomSettingModeDialog(Context context, String title, WallPaperDetailView detailView) {
        this.context = context;
        this.title = title;
        this.detailView = detailView;
    }

    public void setOnModeClickListener(OnModeClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] modes = context.getResources().getStringArray(R.array.wallpaper_setting_modes);
        // Each call to show builds a new dialog and replaces the field.
        dialog = new AlertDialog.Builder(context).setTitle(title).setItems(modes, (d, which) -> {
            if (detailView != null) {
                detailView.setLoading(true);
            }
            if (listener == null) {
                return;
            }
            // Row 0 calls the first handler and row 1 the second. Any other row, such as 2, calls
            // the third.
            if (which == 0) {
                listener.onFirstModeClick();
            } else if (which == 1) {
                listener.onSecondModeClick();
            } else {
                listener.onThirdModeClick();
            }
        }).create();
        dialog.show();
    }
}
