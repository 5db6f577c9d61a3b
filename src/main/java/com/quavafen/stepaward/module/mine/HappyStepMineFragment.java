/*
 * Gives the happy-step-style user tab its layout through the base fragment's layoutId hook.
 */
package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/** The user's tab, happy-step style. */
public class HappyStepMineFragment extends BaseFragment {
    @Override
    protected int layoutId() {
        return R.layout.fragment_mine_happy_step;
    }
}
