/*
 * Process-wide tracker that sets up a worker thread, an API request queue on its own thread and
 * persisted state, then builds device info and the session asynchronously on the worker thread.
 * Events enter through addCustomEvent and enqueueEvent, which defers them with short delayed
 * retries until setup finishes and then posts an EventRecordTask. sendInstall assembles the
 * install request from the config, the opening link and device info. The request builders read the
 * static instance, so getInstance must have run first. Shared preferences hold the first-open
 * flag, global properties and the stop-tracking switch.
 */
package analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import logging.Logger;
import sdk.Config;
import sdk.DeeplinkData;

public final class Tracker extends DeviceInfoHolder {

    /**
     * Set only as the last step of the worker-thread setup, so it stays false if any step there
     * throws; enqueueEvent waits on it.
     */
    public boolean initialized = false;

    /**
     * True when this construction was the first since install, per the stored flag; sendInstall
     * reports it and resets it to false after queuing.
     */
    public boolean firstInstall = false;
    /**
     * Key/value pairs loaded from preferences and merged with the config's, capped at five by the
     * merge, persisted as one JSON string by saveGlobalProperties.
     */
    public HashMap<String, String> globalProperties;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built tracker to
     * other threads.
     */
    public static volatile Tracker instance = null;
    /**
     * Builds the tracker only on the first call, but every call replaces its config with the one
     * passed, so the latest config wins. If the constructor throws, instance stays null and the
     * exception reaches the caller.
     */
    public static Tracker getInstance(Context context, Config config) throws IOException {
        if (instance == null) {
            synchronized (Tracker.class) {
                if (instance == null) {
                    instance = new Tracker(context, config);
                }
            }
        }
        // If there are config changes override the config
        instance.config = config;
        return instance;
    }

    static {
        new Logger("Instance");
        retryCount = 0;
    }

    /**
     * These three referrer fields are read by sendInstall and sent only while firstInstall is
     * true.
     */
    public double installReferrerTime;
    public HashMap installReferrer;
    public String dtReferrer;

    /**
     * Replaced on every getInstance call; the worker-thread setup and sendInstall read whichever
     * config is current.
     */
    public Config config;

    // Worker thread to run all the tasks
    public final WorkerThread workerThread;

    /**
     * Null until the worker-thread setup creates it; enqueueEvent treats null as not ready.
     */
    public Session session;

    // Request queues
    public final RequestQueue requestQueue;

    /**
     * Requires a context whose application context is an Application, since lifecycle callbacks
     * are registered on it later; otherwise throws IllegalStateException before any thread starts.
     */
    public Tracker(Context context, Config config) throws IOException {
        Context appContext = context.getApplicationContext();
        if (!(appContext instanceof Application)) {
            throw new IllegalStateException("Context failed to cast to ApplicationContext");
        }
        this.context = appContext;
        this.config = config;

        this.workerThread = new WorkerThread("worker");
        // The request queue gets its own api thread, so queue work runs apart from event building
        // on the worker thread.
        this.requestQueue = new RequestQueue(new WorkerThread("api"), context, new RequestStore(context));

        // App opened after install state
        boolean openedBefore = this.context.getSharedPreferences("singular-first-install", Context.MODE_PRIVATE)
                .getBoolean("wasOpenedAfterInstall", false);
        // First open means the flag was absent; it is then written at once with commit, a
        // synchronous write, so later constructions in this or a later process see the app as
        // already opened.
        boolean firstOpen = true;
        if (openedBefore) {
            firstOpen = false;
        } else {
            SharedPreferences.Editor installEditor =
                    this.context.getSharedPreferences("singular-first-install", Context.MODE_PRIVATE).edit();
            installEditor.putBoolean("wasOpenedAfterInstall", true);
            installEditor.commit();
        }
        this.firstInstall = firstOpen;

        // Start worker thread
        this.workerThread.start();

        // Initialize transient data
        String storedProperties = this.context.getSharedPreferences("singular-pref-session", Context.MODE_PRIVATE)
                .getString("global_properties", "{}");
        JSONObject json;
        try {
            // Malformed stored JSON falls back to an empty object, and a value getString cannot
            // read is skipped, so bad stored data only drops entries.
            json = new JSONObject(storedProperties);
        } catch (Exception e) {
            json = new JSONObject();
        }
        HashMap<String, String> properties = new HashMap<>();
        Iterator<String> iter = json.keys();
        while (iter.hasNext()) {
            try {
                String key = iter.next();
                properties.put(key, json.getString(key));
            } catch (Exception ignored) {
            }
        }
        globalProperties = properties;
        // Config properties are merged into a copy: an entry replaces a stored one only if
        // overrideExisting is set, and a new key is always added.
        if (this.config.globalProperties.size() != 0) {
            HashMap gps = (HashMap) globalProperties.clone();
            for (GlobalProperty p :
                 (Collection<GlobalProperty>) this.config.globalProperties.values()) {
                if (p.overrideExisting || !gps.containsKey(p.key)) {
                    gps.put(p.key, p.value);
                }
            }
            // The merge is all or nothing: if the result exceeds five keys, none of the config's
            // properties apply and the stored set stays. E.g. four stored keys plus two new config
            // keys give six, so nothing changes.
            if (gps.size() <= 5) {
                globalProperties = gps;
                saveGlobalProperties();
                if (globalProperties == null) {
                    globalProperties = null;
                    saveGlobalProperties();
                }
            }
        }

        // Kick queue timers
        if (requestQueue.store instanceof RequestStore) {
            // Both posts go to the api thread's handler in order, so the send task runs before the
            // loader task posted next.
            requestQueue.thread.getHandler().post(requestQueue.sendTask);
        }

        // check for previous requests
        requestQueue.thread.getHandler().post(new SessionStartTask(requestQueue));

        // The rest of setup runs on the worker thread, so the constructor returns before device
        // info and the session exist; the initialized check keeps a repeated run from redoing it.
        workerThread.getHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (!initialized) {
                            try {
                                // Each getClass call throws NullPointerException when config is
                                // null, which lands in the catch below and leaves initialized
                                // false.
                                Tracker.this.config.getClass();
                                if (!Utils.isEmpty(null)) {
                                    SharedPreferences.Editor editor =
                                            Tracker.this.context.getSharedPreferences(
                                                    "singular-pref-session", Context.MODE_PRIVATE)
                                                    .edit();
                                    editor.putString("fcm_device_token_key", null);
                                    editor.commit();
                                }

                                Tracker.this.config.getClass();

                                // Device info is built by calling run directly rather than posting
                                // it, so it exists before the session and referrer task use it; if
                                // its construction fails, deviceInfo stays as before.
                                Tracker.this.config.getClass();
                                // init device info
                                new DeviceInfoInitTask(Tracker.this).run();

                                // init session
                                session = new Session(Tracker.this);
                                // The session follows the activities' resumes and pauses.
                                ((Application) Tracker.this.context).registerActivityLifecycleCallbacks(
                                        (Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                                                Application.ActivityLifecycleCallbacks.class.getClassLoader(),
                                                new Class<?>[]{Application.ActivityLifecycleCallbacks.class},
                                                new LifecycleHandler(session)));
                                // The session's start request, with the install referrer.
                                workerThread.getHandler().post(new ReferrerFetchTask(session.id, Tracker.this));
                                // The license check runs on a new thread rather than the worker
                                // thread, so this runnable does not wait for it.
                                if (firstInstall) {
                                    // The licence status is reported once, after the install.
                                    new Thread(new LicenseCheckTask(new LicenseStatusProvider.RetryState(
                                            new LicenseStatusProvider()), Tracker.this, null)).start();
                                }

                                // Marks readiness last, so enqueueEvent starts posting
                                // EventRecordTask only once device info and the session exist.
                                initialized = true;
                            } catch (Exception e) {
                                // A failure is only logged; this runnable is posted once, in the
                                // constructor, so initialized then stays false and events keep
                                // being deferred until the retries run out.
                                Log.e("Tracker", "Tracker initialization failed", e);
                            }
                        }
                    }
                });
	}

    /**
     * Counts delayed re-posts for the whole process; it starts at zero on class load and is only
     * incremented, so at most ten deferrals ever happen.
     */
    public static int retryCount;

    /**
     * Drops the event when the stop_all_tracking preference is true; otherwise defers it until the
     * tracker is ready, or posts an EventRecordTask on the worker thread.
     */
    public void enqueueEvent(EventPayload.RawEvent event){
        if (context.getSharedPreferences("singular-pref-session", Context.MODE_PRIVATE).getBoolean("stop_all_tracking", false))
            return;

        boolean trackerReady = false;
        if (initialized && instance != null && session != null) {
            trackerReady = true;
        }
        if(!trackerReady){ // Delaying event recording for now, it will record event automatically after initialisation
            DelayedEventTask delayedEventTask = new DelayedEventTask(event, this);
            // Each deferral re-enters this method after 200 ms via DelayedEventTask and spends one
            // of the ten shared retries. E.g. an event that waits two seconds for readiness uses
            // all ten; after that any event arriving before readiness is dropped silently.
            if(retryCount < 10){
                workerThread.getHandler().postDelayed(delayedEventTask, 200);
                retryCount++;
            }
        } else {
            // Create a task to record & schedule the event to send with the http dispatcher
            EventRecordTask eventRecordTask = new EventRecordTask(event);
            workerThread.getHandler().post(eventRecordTask);
        }
    }

    /**
     * Rejects an event whose name plus args exceed 3746 characters, null args counting as zero;
     * e.g. a 46-character name with 3700 characters of args passes, one more character fails. True
     * only means the event reached enqueueEvent, which may still drop it.
     */
    public boolean addCustomEvent(String eventName, String args) {
        int totalCustomEventSize = eventName.length() + ((args != null) ? args.length() : 0);
        if (totalCustomEventSize > 3746) {
            return false;
        }

        EventPayload.RawEvent rawEvent = new EventPayload.RawEvent(eventName, args);
        enqueueEvent(rawEvent);
        return true;
    }

    // Global Properties
    public void saveGlobalProperties() {
        // A null map becomes an empty one, so an empty JSON object is stored rather than nothing.
        if (globalProperties == null) {
            globalProperties = new HashMap<>();
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("singular-pref-session", Context.MODE_PRIVATE).edit();
        JSONObject json = new JSONObject(globalProperties);
        editor.putString("global_properties", json.toString());
        // commit writes synchronously, so the stored JSON is current once this returns.
        editor.commit();
    }


    /**
     * Builds the install request from the shared instance's config, opening link and device info,
     * then queues it. Needs instance and its deviceInfo set, or it fails with
     * NullPointerException.
     */
    public static void sendInstall(long t) {
        InstallRequest req = new InstallRequest(t);
        Tracker sng = instance;
        InstallRequest.InstallPayload data = new InstallRequest.InstallPayload();

        data.put("s", String.valueOf(t));
        data.put("a", sng.config.apiKey);
        // Deferred deep linking is flagged on when either handler is configured, with a fixed
        // timeout of 60.
        if (sng.config.ddlHandler != null || sng.config.linkHandler != null) {
            data.put("ddl_enabled", "true");
            data.put("ddl_to", String.valueOf(60L));
        } else {
            data.put("ddl_enabled", "false");
        }
        // The opening link's referrer parameter and whole query string are added only when
        // non-empty.
        if (sng.config.openUri != null) {
            Uri url = sng.config.openUri;
            String ref = url.getQueryParameter("referrer");
            String query = url.getQuery();
            if (!Utils.isEmpty(ref)) {
                data.put("ref", ref);
            }
            if (!Utils.isEmpty(query)) {
                data.put("extra", query);
            }

            Uri espurl = url;
            boolean esplinkFound = false;

            // A scheme-less link gets an https prefix only for domain matching; espurl still holds
            // the link as given.
            if (instance != null
                    && instance.config != null
                    && instance.config.espDomains != null
                    && instance.config.espDomains.size() != 0
                    && Utils.matchesDomain((url.getScheme() == null ? Uri.parse("https://" + url.toString()) : url),
                    instance.config.espDomains)) {
                esplinkFound = true;
            }
            // For a matched link, one request is made on the calling thread without following
            // redirects, and its Location header becomes the link to inspect. A missing header or
            // an IOException sets espurl to null, which skips link detection below.
            if (esplinkFound) {
                data.put("esp_link", url.toString());
                // Fire click to get the actual redirection url
                HttpURLConnection conn = null;
                try {
                    URL u = new URL(url.getScheme() == null ? "https://" + url.toString() : url.toString());
                    if (u.getProtocol().equalsIgnoreCase("https")) {
                        conn = (HttpsURLConnection) u.openConnection();
                    } else {
                        conn = (HttpURLConnection) u.openConnection();
                    }
                    conn.setInstanceFollowRedirects(false);
                    conn.connect();
                    String dl = conn.getHeaderField("Location");
                    espurl = dl != null ? Uri.parse(dl) : null;
                } catch (IOException e) {
                    espurl = null;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
            boolean suslFound = false;
            // A link counts when its host ends with the fixed suffix or matches a configured link
            // domain; a null espurl never counts, which keeps espurl non-null wherever suslFound
            // is true.
            if(espurl != null) {
                Uri checkUrl = espurl;
                if (checkUrl.getScheme() == null) {
                    checkUrl = Uri.parse("https://" + checkUrl.toString());
                }
                if (checkUrl.getHost() != null && checkUrl.getHost().endsWith("sng.link")) {
                    suslFound = true;
                } else if (instance != null &&
                        instance.config != null &&
                        instance.config.linkDomains != null &&
                        instance.config.linkDomains.size() != 0 &&
                        Utils.matchesDomain(checkUrl, instance.config.linkDomains)) {
                    suslFound = true;
                }
            }
            if (suslFound) {

                String deeplink = null;
                if (espurl != null) {
                    // Look for the deep link parameters
                    deeplink = espurl.getQueryParameter("_android_dl");
                    if (deeplink == null) {
                        deeplink = espurl.getQueryParameter("_dl");
                    }
                }
                // Resolution is required only when the link carries neither deep-link parameter;
                // _android_dl is preferred over _dl.
                boolean resolve_required = deeplink == null;
                if(!resolve_required) {
                    // Read the deep link again to hand it to the link handler
                    deeplink = null;
                    if (espurl != null) {
                        deeplink = espurl.getQueryParameter("_android_dl");
                        if (deeplink == null) {
                            deeplink = espurl.getQueryParameter("_dl");
                        }
                    }
                    // The link handler task runs directly on this thread, not posted, and only
                    // when a handler is configured; _p is passed along with the deep link.
                    if (deeplink != null) {
                        DeeplinkData dr = new DeeplinkData(deeplink,
                                espurl.getQueryParameter("_p"),
                                false);
                        if (dr.deeplink != null && instance.config.linkHandler != null) {
                            new LinkHandlerTask(instance.config.linkHandler, dr).run();
                        }
                    }
                }
                // espurl is non-null here because suslFound is only set when it is.
                data.put("singular_link", espurl.toString());
                data.put("singular_link_resolve_timeout", String.valueOf(sng.config.linkResolveTimeout));
                data.put("singular_link_resolve_required", String.valueOf(resolve_required));
            }
            // Cleared so a later install request does not report the same link again.
            sng.config.openUri = null;
        }
        data.putDeviceIds(sng.deviceInfo);
        data.put("ab", sng.deviceInfo.abi);
        data.put("av", sng.deviceInfo.appVersion);
        data.put("br", sng.deviceInfo.brand);
        data.put("de", sng.deviceInfo.device);
        data.put("ma", sng.deviceInfo.manufacturer);
        data.put("mo", sng.deviceInfo.model);
        data.put("n", sng.deviceInfo.appName);
        data.put("pr", sng.deviceInfo.product);
        data.put("sdk", instance.deviceInfo.sdkVersion);
        // With the value taken from the advertising id, dnt is 1 or 0 from doNotTrack; otherwise
        // -1 marks an unknown state, e.g. doNotTrackKnown false gives -1 whatever doNotTrack
        // holds.
        if (sng.deviceInfo.doNotTrackFromAdId) {
            data.put("dnt", (!sng.deviceInfo.doNotTrack) ? "0" : "1");
        } else {
            data.put("dnt", (!sng.deviceInfo.doNotTrackKnown) ? "-1" : (!sng.deviceInfo.doNotTrack) ? "0" : "1");
        }
        data.put("v", sng.deviceInfo.osVersion);
        // Optional device fields are sent only when non-empty.
        if (!Utils.isEmpty(sng.deviceInfo.installSource))
            data.put("src", sng.deviceInfo.installSource);
        if (!Utils.isEmpty(sng.deviceInfo.ri))
            data.put("ri", sng.deviceInfo.ri);
        if (!Utils.isEmpty(sng.deviceInfo.fi))
            data.put("fi", sng.deviceInfo.fi);
        // The apc, apg and aps values are sent together or not at all.
        if (!Utils.isEmpty(sng.deviceInfo.apc) &&
                !Utils.isEmpty(sng.deviceInfo.apg) &&
                !Utils.isEmpty(sng.deviceInfo.aps)) {
            data.put("apc", sng.deviceInfo.apc);
            data.put("apg", sng.deviceInfo.apg);
            data.put("aps", sng.deviceInfo.aps);
        }
        data.put("lc", Locale.getDefault().toString());

        data.put("install_time", Long.valueOf(sng.deviceInfo.installTime).toString());
        data.put("update_time", Long.valueOf(sng.deviceInfo.updateTime).toString());

        // Milliseconds from the system clock, sent next to the stored install and update times.
        data.put("current_device_time", Long.valueOf(System.currentTimeMillis()).toString());
        data.put("device_type", sng.deviceInfo.deviceType);
        data.put("custom_user_id", sng.deviceInfo.customUserId);
        if (!Utils.isEmpty(sng.deviceInfo.userAgent)) {
            data.put("device_user_agent", sng.deviceInfo.userAgent);
        }
        data.put("c", Utils.getConnectionType(sng.context));

        if (sng.firstInstall) {
            data.put("is", "true");
        } else {
            data.put("is", "false");
        }

        // Referrer data goes only into a first-install request; install_ref is the referrer map
        // written as a JSON string.
        if (sng.firstInstall) {
            if (sng.installReferrer != null) {
                data.put("install_ref", new JSONObject(sng.installReferrer).toString());
            }

            data.put("install_ref_timeinterval",
                    String.valueOf(sng.installReferrerTime));
        }

        if (sng.firstInstall & sng.dtReferrer != null) {
            data.put("dt_referrer", sng.dtReferrer);
        }

        data.put("asid_timeinterval", String.valueOf(Utils.asidTimeInterval));
        data.put("asid_scope", String.valueOf(Utils.asidScope));

        req.putAll(data);
        instance.requestQueue.enqueue(req);
        // Reset after queuing, so any later install request from this process reports is as false
        // and omits the referrer fields.
        instance.firstInstall = false;
    }
}
