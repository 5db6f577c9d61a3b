/*
 * Builds a JSONObject with the product id, channel, app version name and Android id, to send with
 * requests to the back end.
 */
package com.obraren.tool.network;

import android.content.Context;

import com.obraren.tool.utils.ChannelUtils;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's own request head: its product, channel, version and device. */
public class RequestHeaderHelper {
    public static JSONObject getRequestHeader(Context context) {
        JSONObject header = new JSONObject();
        try {
            header.put("prdid", unnamed.PrdIdHelper.getPrdId());
            header.put("channel", ChannelUtils.getChannel());
            header.put("versionName", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            header.put("deviceId", Machine.getAndroidId(context));
        } catch (JSONException | android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return header;
    }
}
