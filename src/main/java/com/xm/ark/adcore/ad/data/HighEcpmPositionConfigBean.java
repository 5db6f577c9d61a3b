package com.xm.ark.adcore.ad.data;

import java.util.List;

/** The high-ecpm positions that feed the bottom pool, as the back end gave them. */
public class HighEcpmPositionConfigBean {
    public List<HighEcpmPositionConfigItem> successItems;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorItems;
    /** When it was fetched (elapsed realtime). */
    public long fetchedAt;

    /**
     * Adds no fields to the pool's success item; only the type differs.
     */
    public static class HighEcpmPositionConfigItem extends BottomAdPoolConfig.SuccessPositionConfigItem {
    }
}
