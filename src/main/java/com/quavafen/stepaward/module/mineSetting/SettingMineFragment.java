package com.quavafen.stepaward.module.mineSetting;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;

/** The user's tab with the app's settings. */
public class SettingMineFragment extends BaseFragment {
    @Override
    protected int layoutId() {
        // The tab's whole content comes from this layout resource.
        return R.layout.fragment_setting_mine;
    }
}
