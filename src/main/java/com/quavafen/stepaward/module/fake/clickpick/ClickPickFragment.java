/*
 * Gives the click-and-pick game tab its layout resource through the base fragment's layoutId hook.
 */
package com.quavafen.stepaward.module.fake.clickpick;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/** The click-and-pick game tab. */
public class ClickPickFragment extends BaseFragment {
    @Override
    protected int layoutId() {
        return R.layout.fragment_click_pick;
    }
}
