package com.xm.ark.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/** The bottom pool: positions whose ads are kept ready, and those whose config failed. */
public class BottomAdPoolConfig {
    public final List<SuccessPositionConfigItem> successList = new ArrayList<>();
    public final List<ErrorPositionConfigItem> errorList = new ArrayList<>();

    /**
     * Copies the items into its own lists, and a null list leaves that side empty. The wildcard
     * accepts a list of any SuccessPositionConfigItem subclass.
     */
    public BottomAdPoolConfig(List<? extends SuccessPositionConfigItem> successItems, List<ErrorPositionConfigItem> errorItems) {
        if (successItems != null) {
            successList.addAll(successItems);
        }
        if (errorItems != null) {
            errorList.addAll(errorItems);
        }
    }

    /** A pool item to load. */
    public interface BottomAdPoolConfigItem {
        int getAdPositionType();

        String getAdPoolId();
    }

    /** A position of the pool with its config, keeping at least minCacheAdCount ads ready. */
    public static class SuccessPositionConfigItem extends PositionConfigBean implements BottomAdPoolConfigItem {
        /**
         * getAdPositionType is inherited from PositionConfigBean.
         */
        public String adPoolId;
        public int minCacheAdCount;

        @Override
        public String getAdPoolId() {
            return adPoolId;
        }
    }

    /** A position of the pool whose config the back end could not give. */
    public static class ErrorPositionConfigItem implements BottomAdPoolConfigItem {
        public String adPoolId;
        public int adPositionType;
        public String errorMsg;

        @Override
        public int getAdPositionType() {
            return adPositionType;
        }

        @Override
        public String getAdPoolId() {
            return adPoolId;
        }
    }
}
