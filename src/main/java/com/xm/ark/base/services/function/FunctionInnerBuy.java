package com.xm.ark.base.services.function;

/** In-app purchase: whether the user paid for a product. */
public interface FunctionInnerBuy {
    /**
     * True once the user has paid for productId.
     */
    boolean isPurchased(String productId);
}
