/*
 * Gives the sum-more-step-style user tab its layout through the base fragment's layoutId hook.
 */
package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/** The user's tab, sum-more-step style. */
public class SumMoreStepMineFragment extends BaseFragment {
    @Override
    protected int layoutId() {
        return R.layout.fragment_mine_sum_more_step;
    }
}
