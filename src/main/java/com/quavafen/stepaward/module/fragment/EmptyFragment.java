package com.quavafen.stepaward.module.fragment;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/** A tab with nothing of its own; its page opens elsewhere. */
public class EmptyFragment extends BaseFragment {
    @Override
    protected int layoutId() {
        // The tab's whole content comes from this layout resource.
        return R.layout.fragment_empty;
    }
}
