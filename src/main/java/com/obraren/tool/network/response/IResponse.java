package com.obraren.tool.network.response;

/** The answer of a request to the app's back end: the data as a T, or why there is none. */
public interface IResponse<T> {
    void onSuccess(T data);

    /**
     * From NetRequest, code is "parse", "network" or an HTTP status.
     */
    void onFailure(String code, String message);
}
