/*
 * Sends two posts through NetSeverUtils with the application context. One fetches the
 * black-package configuration as a raw string. The other reports the installed package and the
 * test packages and returns the answer as a JSONObject.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** The back end's black-package list, and the report of which of them are installed. */
public class BlackPkgNetController {
    private final Context context;

    public BlackPkgNetController(Context context) {
        // Keeps the application context, so a passed activity is not held by the controller.
        this.context = context.getApplicationContext();
    }

    public void requestBlackPkgConfig(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        NetSeverUtils.post(context, "/api/black-pkg/config", null, listener, errorListener);
    }

    public void uploadInstalledPkgs(String installedPkg, List<String> testPkgs, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // A null installedPkg is sent as JSON null and a null test list as an empty array, so
            // both keys are always present in the body.
            body.put("installedPkg", installedPkg == null ? JSONObject.NULL : installedPkg);
            body.put("testPkgs", testPkgs == null ? new JSONArray() : new JSONArray(testPkgs));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetSeverUtils.post(context, "/api/black-pkg/report", body, response -> {
            if (listener != null) {
                try {
                    // An empty answer becomes an empty object, and an unparsable one also yields
                    // an empty object, so the listener never sees a parse exception. A null
                    // listener skips parsing entirely.
                    listener.onResponse(new JSONObject(response.isEmpty() ? "{}" : response));
                } catch (JSONException e) {
                    listener.onResponse(new JSONObject());
                }
            }
        }, errorListener);
    }
}
