package com.xm.ark.adcore.core.bean;

import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

/** One bottom-pool item handed to a worker: its position config when the item has one. */
public class BottomAdPoolItemBean {
    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public BottomAdPoolItemBean(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    public String getPoolKey() {
        // The pool key is the position type as decimal text: type 3 gives "3".
        return String.valueOf(item.getAdPositionType());
    }

    public PositionConfigBean getPositionConfig() {
        // Null when the item is not also a PositionConfigBean, so callers must check before use.
        return item instanceof PositionConfigBean ? (PositionConfigBean) item : null;
    }
}
