// Stand-in for ironSource's renamed device-info reader com.ironsource.sdk.service.b_2 (no registry
// serves the ironSource SDK): the device facts the SDK reports.
package com.ironsource.sdk.service;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 {
    public static JSONObject a(Context context) throws JSONException {
        return new JSONObject()
                .put("deviceModel", Build.MODEL)
                .put("deviceOSVersion", Build.VERSION.RELEASE)
                .put("bundleId", context.getPackageName());
    }
}
