/*
 * Names the welfare tab's layout for the base fragment through layoutId.
 */
package com.quavafen.stepaward.module.fuli.fragment;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/** The welfare tab. */
public class FuLiFragment extends BaseFragment {
    @Override
    protected int layoutId() {
        return R.layout.fragment_fuli;
    }
}
