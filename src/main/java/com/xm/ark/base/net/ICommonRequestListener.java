package com.xm.ark.base.net;

/** The answer of a back-end request. */
public interface ICommonRequestListener<T> {
    void onSuccess(T data);

    /**
     * Failures carry only text. NetSeverUtils passes the error's message, or the error itself when
     * it has none.
     */
    void onFail(String errorMsg);
}
