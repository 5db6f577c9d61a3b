/*
 * Names the idiom game tab's layout for the base fragment through layoutId.
 */
package com.quavafen.stepaward.module.fragment;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/** The idiom game tab. */
public class IdiomFragment extends BaseFragment {
    @Override
    protected int layoutId() {
        return R.layout.fragment_idiom;
    }
}
