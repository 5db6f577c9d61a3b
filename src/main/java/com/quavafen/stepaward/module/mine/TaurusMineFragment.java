/*
 * Gives the taurus-style user tab its layout through the base fragment's layoutId hook.
 */
package com.quavafen.stepaward.module.mine;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/** The user's tab, taurus style. */
public class TaurusMineFragment extends BaseFragment {
    @Override
    protected int layoutId() {
        return R.layout.fragment_mine_taurus;
    }
}
