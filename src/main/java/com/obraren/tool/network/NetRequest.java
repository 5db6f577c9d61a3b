/*
 * Sends a GET through one shared Volley queue and turns the string answer into the type argument
 * that the callback's class gives IResponse. execute reads that type by reflection, parses the
 * answer with fastjson and calls onSuccess, or calls onFailure with the code parse, network or the
 * HTTP status.
 */
package com.obraren.tool.network;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A GET to the app's back end whose answer is parsed as the data type the callback names
 * (IResponse's type argument); answers come on the main thread.
 */
public class NetRequest {
    private static RequestQueue queue;
    private final String url;

    private NetRequest(String url) {
        this.url = url;
    }

    public static NetRequest build(String url) {
        return new NetRequest(url);
    }

    public <T> void execute(IResponse<T> callback) {
        // For an anonymous IResponse<FloatWindowABBean> this is FloatWindowABBean; a callback
        // class that names no type argument gets Object.
        Type type = dataType(callback.getClass());
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            T data;
            try {
                data = JSON.parseObject(response, type);
            } catch (RuntimeException e) {
                callback.onFailure("parse", e.getMessage());
                return;
            }
            callback.onSuccess(data);
        }, error -> {
            NetworkResponse response = error.networkResponse;
            // With no networkResponse the request got no answer at all, so the code is network;
            // otherwise it is the status, such as 500.
            callback.onFailure(response == null ? "network" : String.valueOf(response.statusCode), String.valueOf(error));
        });
        queue().add(request);
    }

    private static Type dataType(Class<?> callbackClass) {
        // Walks up the superclasses because a subclass of a class that implements IResponse
        // declares no interfaces itself.
        for (Class<?> c = callbackClass; c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == IResponse.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    /**
     * Synchronized so two first requests on different threads cannot make two queues.
     */
    private static synchronized RequestQueue queue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(Utils.getApp());
        }
        return queue;
    }
}
