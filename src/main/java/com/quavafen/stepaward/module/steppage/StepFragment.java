/*
 * Names the step counter tab's layout for the base fragment through layoutId.
 */
package com.quavafen.stepaward.module.steppage;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/** The step counter tab. */
public class StepFragment extends BaseFragment {
    @Override
    protected int layoutId() {
        return R.layout.fragment_step;
    }
}
