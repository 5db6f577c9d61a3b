/*
 * Sends JSON posts to the SDK's back end over one shared Volley queue. post wraps the caller's
 * body with the head from getPheadJson, sends it to getHost() plus the path and passes on the raw
 * answer string. request and requestList add fastjson parsing on top of post through
 * requestParsed. The host and the queue are static state shared by all callers.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.xm.ark.adcore.core.AdSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Function;

/**
 * The SDK's back end: its base address (the system property ark.server, or what setHost gives),
 * the public head every request carries, and JSON posts over Volley.
 */
public class NetSeverUtils {
    private static String host;
    private static RequestQueue queue;

    public static void setHost(String baseAddress) {
        host = baseAddress;
    }

    public static String getHost() {
        // Once setHost has given a value, that value wins. Otherwise the ark.server property is
        // read on each call, and with neither the host is an empty string, so the path alone
        // becomes the URL.
        return host != null ? host : System.getProperty("ark.server", "");
    }

    public static JSONObject getPheadJson(Context context) {
        JSONObject phead = new JSONObject();
        try {
            phead.put("prdid", AdSdk.getProductId());
            phead.put("channel", AdSdk.getChannel(context));
            phead.put("activityChannel", AdSdk.getActivityChannel());
            phead.put("deviceId", AdSdk.getDeviceId(context));
            // Falls back to an empty userId when AdSdk.getSceneParams() is null.
            phead.put("userId", AdSdk.getSceneParams() == null ? "" : AdSdk.getSceneParams().getUserIdentify());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return phead;
    }

    /** Posts {"phead": ..., "data": body} to the path; the answer is the response body. */
    public static void post(Context context, String path, Object body, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        JSONObject json = new JSONObject();
        try {
            json.put("phead", getPheadJson(context));
            // A null body is sent as JSON null, so the payload still has its data key, e.g.
            // {"phead":{...},"data":null}.
            json.put("data", body == null ? JSONObject.NULL : body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is turned into UTF-8 bytes once here, matching the charset named in
        // getBodyContentType, and getBody returns these bytes whenever Volley asks for them.
        final byte[] content = json.toString().getBytes(StandardCharsets.UTF_8);
        StringRequest request = new StringRequest(Request.Method.POST, getHost() + path,
                response -> {
                    // Either listener may be null; a missing one simply drops that outcome.
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                },
                error -> {
                    if (errorListener != null) {
                        errorListener.onErrorResponse(error);
                    }
                }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                return content;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // A 5000 ms timeout with 0 retries: a request that gets no answer in time fails without
        // being sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1f));
        queue(context).add(request);
    }

    /** Posts to the path and parses the answer as a T; an empty or unreadable answer fails. */
    public static <T> void request(Context context, String path, Object body, Class<T> type,
                                   ICommonRequestListener<T> listener) {
        requestParsed(context, path, body, response -> JSON.parseObject(response, type), listener);
    }

    /** Posts to the path and parses the answer as a list of T. */
    public static <T> void requestList(Context context, String path, Object body, Class<T> type,
                                       ICommonRequestListener<List<T>> listener) {
        requestParsed(context, path, body, response -> JSON.parseArray(response, type), listener);
    }

    private static <T> void requestParsed(Context context, String path, Object body, Function<String, T> parser,
                                          ICommonRequestListener<T> listener) {
        // Parsing runs in post's success listener. Unlike post, this method needs a non-null
        // listener, because both outcomes call it directly.
        post(context, path, body, response -> {
            T data = null;
            try {
                data = parser.apply(response);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // An answer that parses to null fails the same way as one that throws, with a message
            // naming the path, e.g. "unreadable answer from /api/x".
            if (data == null) {
                listener.onFail("unreadable answer from " + path);
            } else {
                listener.onSuccess(data);
            }
        }, error -> listener.onFail(String.valueOf(error.getMessage() != null ? error.getMessage() : error)));
    }

    /**
     * Synchronized so that two first calls cannot each build a queue. The queue is built from the
     * application context, not from the context passed in.
     */
    private static synchronized RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
