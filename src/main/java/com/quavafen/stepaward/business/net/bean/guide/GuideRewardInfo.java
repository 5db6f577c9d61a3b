package com.quavafen.stepaward.business.net.bean.guide;

/** The reward of the new-user guide. */
public class GuideRewardInfo {
    /**
     * 0 when the answer carries no reward.
     */
    public int reward;
}
