/*
 * Gives the rainbow-style user tab its layout through the base fragment's layoutId hook.
 */
package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/** The user's tab, rainbow style. */
public class RainbowMineFragment extends BaseFragment {
    @Override
    protected int layoutId() {
        return R.layout.fragment_mine_rainbow;
    }
}
