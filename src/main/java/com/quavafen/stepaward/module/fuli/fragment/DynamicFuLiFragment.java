/*
 * Gives the welfare tab with daily sign-in its layout resource through the base fragment's
 * layoutId.
 */
package com.quavafen.stepaward.module.fuli.fragment;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/** The welfare tab with daily sign-in. */
public class DynamicFuLiFragment extends BaseFragment {
    @Override
    protected int layoutId() {
        return R.layout.fragment_dynamic_fuli;
    }
}
