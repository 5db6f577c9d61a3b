/*
 * View binding type exposing the LinearLayout stored in rootView through getRoot, without inflate
 * or bind methods of its own.
 */
package com.zensaza.toolwidgets.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutWidgetChargeRedPacketBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
