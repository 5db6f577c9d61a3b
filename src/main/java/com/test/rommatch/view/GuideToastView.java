/*
 * Inflates view_guide_toast into itself and exposes setters for the icon, the message and the
 * hint's visibility. showDefaultTip sets the default message and hides the hint in one call.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.rommatch.R;

/** The guide toast's view: the app's icon, the step's message and a hint line. */
public class GuideToastView extends LinearLayout {
    private final ImageView appIcon;
    private final TextView message;
    private final TextView hint;

    public GuideToastView(Context context) {
        super(context);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_guide_toast, this, true);
        appIcon = findViewById(R.id.iv_app_icon);
        message = findViewById(R.id.tv_message);
        hint = findViewById(R.id.tv_hint);
    }

    /**
     * Returns this so that setMessage can follow in the same expression.
     */
    public GuideToastView setAppIcon(Drawable icon) {
        appIcon.setImageDrawable(icon);
        return this;
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    public void setHintVisible(boolean visible) {
        hint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showDefaultTip() {
        message.setText(R.string.guide_default_tip);
        hint.setVisibility(View.GONE);
    }
}
