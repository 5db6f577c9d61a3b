package com.xm.ark.base.services;

import com.xm.ark.base.services.function.FunctionInnerBuy;

/** The in-app purchase service; without one registered, EmptyService answers unpaid. */
public interface IInnerBuyService extends FunctionInnerBuy {
    /**
     * Stands in when no purchase service is registered: every product reads as not purchased.
     */
    class EmptyService implements IInnerBuyService {
        @Override
        public boolean isPurchased(String productId) {
            return false;
        }
    }
}
