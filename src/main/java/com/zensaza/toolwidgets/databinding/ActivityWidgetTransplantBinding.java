/*
 * View binding for a layout whose root is a ConstraintLayout. inflate builds the view tree from
 * R.layout.activity_widget_transplant and passes its root to bind, which wraps it for getRoot. No
 * child views are held, so callers reach only the root.
 */
package com.zensaza.toolwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zensaza.toolwidgets.R;
import com.obraren.step_obraren.StringDecoder;

public final class ActivityWidgetTransplantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityWidgetTransplantBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityWidgetTransplantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetTransplantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the binding wraps the
    // layout's own root and not the parent that an attaching inflate would return. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_widget_transplant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetTransplantBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("o8FWLXJG/L1vX1GFbSREVw=="));
    }
    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new ActivityWidgetTransplantBinding((ConstraintLayout) rootView);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
