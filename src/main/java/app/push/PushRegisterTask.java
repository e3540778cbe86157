/*
 * Registers the device's Firebase push token with a push server at most once every three days.
 * register cancels any earlier task and runs doInBackground on AsyncTask's pool. doInBackground
 * either uses the given token or asks Firebase for one through PushTokenCompleteListener, and both
 * paths call sendRegistration. sendRegistration builds a query of device, app and locale data and
 * queues the GET on a single-thread executor, whose result goes to handleRegisterResponse. On
 * success the token and current time are stored, which starts the three-day window and marks later
 * sends as updates.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import analytics.EventLogger;
import app.network.AppHelpers;
import app.prefs.DeviceFingerprint;
import app.prefs.PrefsCache;
import app.prefs.RequestInfo;
import app.prefs.SmartCrossPrefs;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push to register tasks
 */

public final class PushRegisterTask extends AsyncTask<String, Void, Boolean> {
    private static final String ERROR_CODE_KEY = "errorCode";
    private static final String ERROR_MSG_KEY = "errorMsg";
    private static final String REGISTER_ACTION = "register_action_register";
    /**
     * Holds the last token the server accepted. An empty value marks the next send as a first
     * registration.
     */
    private static final String PREF_REG_KEY = "gcmid";
    /**
     * Holds when the last accepted registration happened; doInBackground reads it for the
     * three-day check.
     */
    private static final String PREF_TIME = "time";
    private static final String REGISTER_URL = "https://push.example/v1/users/update-user-info";

    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
     */
    private static final long THREE_DAY = 1000L * 60 * 60 * 24 * 3; // 3 day, millis second

    // weak reference
    public WeakReference<Context> contextRef;
    /**
     * Only the latest task is kept here, so register can cancel it before starting a new one.
     */
    public static PushRegisterTask instance;

    /**
     * Network sends from every task share this one thread, so requests go out one at a time in
     * submission order.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Register with Push
     */
    public static void register(Context context, @Nullable String gcmId) {
        // Cancelling interrupts doInBackground if it is still running. A request already handed to
        // the executor, or a pending Firebase callback, still runs.
        if (instance != null) {
            instance.cancel(true);
        }
        instance = new PushRegisterTask();
        // The application context is stored, not the caller's. The reference is still weak, and
        // each use checks it for null before going on.
        instance.contextRef = new WeakReference<>(context.getApplicationContext());
        // REGISTER_ACTION is always passed here, so this entry point always applies the three-day
        // check.
        instance.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, REGISTER_ACTION, gcmId);
    }

    public static void handleRegisterResponse(PushRegisterTask task, String response, String gcmId) {
        Context context = task.contextRef != null ? task.contextRef.get() : null;
        if (context == null) {
            return;
        }

        // An empty body ends here without logging success or failure, and nothing is stored.
        if (TextUtils.isEmpty(response)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(response);
            // optInt yields 0 when errorCode is missing or not numeric, so such a response counts
            // as success.
            int errorCode = json.optInt(ERROR_CODE_KEY);
            json.optString(ERROR_MSG_KEY);
            boolean success = (errorCode == 0);

            if (success) {
                SmartCrossPrefs store = PuzzleUtil.smartPrefs;
                // Saving the token makes later sends go out with isUpdate=1. Saving the time
                // starts the three-day skip window.
                PrefsCache.putValue(PREF_REG_KEY, gcmId, store.getPrefs());
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences preferences = store.getPrefs();
                PrefsCache.putValue(PREF_TIME, currentTimeMillis, preferences);
                EventLogger.log(context, "push_reg_fcm_id_success", null);
            } else {
                EventLogger.log(context, "push_reg_fcm_id_fail", null);
            }

        } catch (JSONException e) {
            EventLogger.log(context, "push_reg_fcm_id_fail", null);
            e.printStackTrace();
        }
    }

    @Override
    public final void onPreExecute() {

    }

    @Override
    public final Boolean doInBackground(String... args) {
        // Any call without exactly an action and a token is ignored, and the method still returns
        // true.
        if (args.length == 2) {
            String action = args[0];
            String gcmId = args[1];
            if (REGISTER_ACTION.equals(action)) {
                long register_timestamp = PuzzleUtil.smartPrefs.getLong(PREF_TIME);
                long current_timestamp = System.currentTimeMillis();
                // Example: a registration two days ago gives 172,800,000 ms, which is under the
                // window, so the method returns early. At three days or more it proceeds. A stored
                // time of 0 makes the difference the whole current time, which exceeds the window.
                boolean timeout = (current_timestamp - register_timestamp) >= THREE_DAY;

                // skip when registered within the last three days
                if (!timeout) {
                    return true;
                }
            }

            // With no token given, the send happens later in the Firebase completion listener,
            // after this method has returned.
            if (TextUtils.isEmpty(gcmId)) {
                // fetch the token from Firebase Instance ID
                FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getInstanceId()
                        .addOnCompleteListener(new PushTokenCompleteListener(this));
            } else {
                try {
                    // a missing cached id means a first registration
                    if (TextUtils.isEmpty((String) PrefsCache.getValue(PREF_REG_KEY, "", String.class,
                            PuzzleUtil.smartPrefs.getPrefs()))) {
                        // true marks a first registration, which is sent as isUpdate=0.
                        sendRegistration(gcmId, true);
                    } else {
                        sendRegistration(gcmId, false);
                    }
                } catch (Exception ignore) {

                }
            }
        }
        return true;
    }

    @Override
    public final void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    public final void onPostExecute(Boolean result) {
    }

    @Override
    public final void onCancelled(Boolean result) {

    }

    /**
     * To the server to send & save gcm id
     */
    public final void sendRegistration(final String gcmId, final boolean register) {
        // weak reference
        final Context context = contextRef != null ? contextRef.get() : null;
        // Without a live context no request is built and nothing is logged.
        if (context == null) {
            return;
        }

        // network available
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // Only an available and connected active network continues. When offline the call returns
        // without retrying, so a later register call has to try again.
        boolean isConnected = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork
                .isConnected();
        if (!isConnected) {
            return;
        }

        // The "push.register.url" setting points the registration at another server.
        String registerUrl = System.getProperty("push.register.url", REGISTER_URL);
        Uri.Builder builder = Uri.parse(TextUtils.isEmpty(registerUrl) ? "" : registerUrl).buildUpon();

        try {
            String obid = "";
            // If the ID is absent, obid stays an empty string. Otherwise obid is the SHA-1 digest
            // of the ID's UTF-8 bytes, in the hex form produced by AppHelpers.toHex.
            String androidId = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                androidId = "";
            }

            if (!TextUtils.isEmpty(androidId)) {
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-1");
                    digest.reset();
                    digest.update(androidId.getBytes("utf-8"));
                    obid = AppHelpers.toHex(digest.digest());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
            // Parameters are appended in this fixed order. If any step throws, the catch below
            // keeps the parameters added so far, and that shorter URL is still sent.
            builder.appendQueryParameter("obid", obid);
            builder.appendQueryParameter("duid", DeviceFingerprint.getDeviceHash(context));
            builder.appendQueryParameter("appKey", LaunchConfig.instance.signatureHash);
            builder.appendQueryParameter("nation", Locale.getDefault().getCountry());
            builder.appendQueryParameter("gcmId", gcmId);
            builder.appendQueryParameter("androidVersion", Build.VERSION.SDK);
            builder.appendQueryParameter("language", Locale.getDefault().getLanguage());
            builder.appendQueryParameter("manufacturer", Build.MANUFACTURER);
            String packageName = context.getPackageName();
            int versionCode = 0;
            try {
                // The version code is read through a package context for this same package. If the
                // lookup fails, the server receives appVersion=0.
                versionCode = context.createPackageContext(packageName,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY)
                        .getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // version code stays 0
            }
            builder.appendQueryParameter("appVersion", String.valueOf(versionCode));
            // channel and packageName both carry the package name.
            builder.appendQueryParameter("channel", context.getPackageName());
            builder.appendQueryParameter("packageName", context.getPackageName());
            builder.appendQueryParameter("isDebug", "false");
            builder.appendQueryParameter("sign",
                    RequestInfo.buildSignature(context, LaunchConfig.instance.signatureHash));
            // register true sends isUpdate=0, and false sends 1.
            builder.appendQueryParameter("isUpdate", String.valueOf(register ? 0 : 1));
            builder.appendQueryParameter("version", "2");

        } catch (Exception ignore) {
        }

        // The URL is built on the calling thread. Only the network call and the response handling
        // run on the executor.
        final String url = builder.build().toString();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This event is logged on every attempt, before the request is made.
                EventLogger.log(context, "push_reg_fcm_id", null);
                try {
                    if (!TextUtils.isEmpty(url)) {
                        String response = HttpUtil.fetchUrlContent(context, url);
                        handleRegisterResponse(PushRegisterTask.this, response,
                                gcmId);
                    }
                } catch (Exception e) {
                    // Timeouts, statuses outside 2xx and other errors from fetchUrlContent arrive
                    // here as failures. Nothing is stored, so the next register call tries again.
                    EventLogger.log(context, "push_reg_fcm_id_fail", null);
                    e.printStackTrace();
                }
            }
        });

    }

}
