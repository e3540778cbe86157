/*
 * Assembles the JSON pieces of an OpenRTB bid request for one rewarded video slot: impressions
 * from the config and the SDK's player options, app from the package manager, device from
 * deviceInfo and networkInfo, user and regs from userInfo, and an ext naming the ad unit. The
 * three info fields are public, nullable and read only when a build method runs, so they must be
 * set beforehand; a null one just leaves its keys out. Each build method returns a new object, and
 * none combines or sends the pieces.
 */
package app.melvovia.bid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.core.DeviceInfo;
import ad.core.NetworkInfo;
import ad.core.PlayerOptions;
import ad.core.SdkSettings;
import ad.core.UserInfo;
import ad.source.SourceInfo;

/**
 * Builds the parts of an OpenRTB 2.5 bid request for one rewarded video slot. The request goes to
 * defaultUrl unless the config overrides it; the system property melvovia.bid.url points it
 * elsewhere (a bid server on this machine).
 */
public final class ContestRewardHost implements MelvoViaContext {
    @NonNull
    public final MelvoViaRequestConfig config;
    @NonNull
    public final String defaultUrl = System.getProperty("melvovia.bid.url", "https://ow.pubmatic.com/openrtb/2.5");
    @Nullable
    public UserInfo userInfo;
    @Nullable
    public DeviceInfo deviceInfo;
    @Nullable
    public NetworkInfo networkInfo;
    private final Context context;

    public ContestRewardHost(@NonNull MelvoViaRequestConfig config, @NonNull Context context) {
        this.config = config;
        // The application context is kept, so an Activity passed in is not held by this host.
        this.context = context.getApplicationContext();
    }

    /** One full-screen rewarded video impression of the config's size, at its floor. */
    @NonNull
    public JSONArray buildImpressions() throws JSONException {
        // Player options are read again on every call, so a change in SdkSettings shows in the
        // next request.
        PlayerOptions options = SdkSettings.getPlayerOptions();
        // In OpenRTB, linearity 1 means linear (in-stream) video.
        JSONObject video = new JSONObject()
                .put("w", config.width)
                .put("h", config.height)
                .put("mimes", new JSONArray(options.mimes))
                .put("maxduration", options.maxDuration)
                .put("linearity", 1);
        // The single impression always has id "1"; instl 1 marks it full-screen, secure 1 asks for
        // HTTPS creatives, and ext.reward 1 marks it rewarded.
        JSONObject impression = new JSONObject()
                .put("id", "1")
                .put("tagid", config.adUnitId)
                .put("instl", 1)
                .put("secure", 1)
                .put("bidfloor", config.floor)
                .put("bidfloorcur", "USD")
                .put("video", video)
                .put("ext", new JSONObject().put("reward", 1));
        return new JSONArray().put(impression);
    }

    @NonNull
    public JSONObject buildApp(@NonNull String appId) throws JSONException {
        JSONObject app = new JSONObject().put("id", appId).put("bundle", context.getPackageName());
        try {
            // Flags 0 fetch only the basic package info; if the lookup throws
            // NameNotFoundException, the app object keeps just id and bundle.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            app.put("ver", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The version is left out.
        }
        return app;
    }

    @NonNull
    public JSONObject buildDevice() throws JSONException {
        // os and js are always present, even with no deviceInfo; js 1 says the device can run
        // JavaScript.
        JSONObject device = new JSONObject().put("os", "Android").put("js", 1);
        if (deviceInfo != null) {
            // The boolean is sent as a number, e.g. limitAdTracking true gives "lmt":1.
            device.put("ua", deviceInfo.userAgent)
                    .put("make", deviceInfo.getMake())
                    .put("model", deviceInfo.getModel())
                    .put("osv", deviceInfo.getOsVersion())
                    .put("w", deviceInfo.screenWidth)
                    .put("h", deviceInfo.screenHeight)
                    .put("pxratio", deviceInfo.density)
                    .put("language", deviceInfo.getLanguage())
                    .put("lmt", deviceInfo.limitAdTracking ? 1 : 0);
            // ifa is added only when an advertising id is known.
            if (deviceInfo.advertisingId != null) {
                device.put("ifa", deviceInfo.advertisingId);
            }
        }
        if (networkInfo != null) {
            device.put("connectiontype", networkInfo.getConnectionType());
        }
        return device;
    }

    /** The measurement partner the settings name; the request builds it only when they name one. */
    @NonNull
    public static JSONObject buildSource() throws JSONException {
        SourceInfo source = SdkSettings.getSourceInfo();
        JSONObject ext = new JSONObject().put("omidpn", source.name).put("omidpv", source.version);
        return new JSONObject().put("ext", ext);
    }

    /** The consent string, when a consent tool stored one; empty otherwise. */
    @NonNull
    public JSONObject buildUser() throws JSONException {
        JSONObject user = new JSONObject();
        String consent = userInfo == null ? null : userInfo.getConsentString();
        if (consent != null) {
            user.put("ext", new JSONObject().put("consent", consent));
        }
        return user;
    }

    /** Whether GDPR applies, when a consent tool said so; null otherwise. */
    @Nullable
    public JSONObject buildRegs() throws JSONException {
        // -1 stands for "no user info", and any negative value yields null, so callers must handle
        // a null regs; a getGdprApplies of 0 gives {"ext":{"gdpr":0}}.
        int gdpr = userInfo == null ? -1 : userInfo.getGdprApplies();
        return gdpr < 0 ? null : new JSONObject().put("ext", new JSONObject().put("gdpr", gdpr));
    }

    @NonNull
    public JSONObject buildExt() throws JSONException {
        // The ad unit is sent again here, as well as in each impression's tagid.
        return new JSONObject().put("wrapper", new JSONObject().put("adunit", config.adUnitId));
    }
}
