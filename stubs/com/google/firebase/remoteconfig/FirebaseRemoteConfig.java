// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (Firebase Remote Config is not
// served). It keeps the in-app defaults and answers reads from them; its fetch completes as from a
// server that holds no values of its own, so activating it changes nothing.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.handler.ParameterHandler;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;

    public final ParameterHandler parameterHandler =
            new ParameterHandler(new ParameterHandler.ConfigCache(), new ParameterHandler.ConfigCache());
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Stores the defaults as text, as the real one does. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            values.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        parameterHandler.fallbackCache.putAll(values);
        return Tasks.forResult(null);
    }

    /** The fetch succeeds with no values, then activates them: nothing changes. */
    public Task<Boolean> fetchAndActivate() {
        return a();
    }

    /** Activates the values of the last fetch (the real one's internal step); a fetch brings none here. */
    public Task<Boolean> a() {
        return Tasks.forResult(false);
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String remote = ParameterHandler.readString(parameterHandler.primaryCache, key);
        if (remote != null) {
            parameterHandler.onValueRead(ParameterHandler.readContainer(parameterHandler.primaryCache), key);
            return new FirebaseRemoteConfigValue(remote, VALUE_SOURCE_REMOTE);
        }
        String fallback = ParameterHandler.readString(parameterHandler.fallbackCache, key);
        if (fallback != null) {
            return new FirebaseRemoteConfigValue(fallback, VALUE_SOURCE_DEFAULT);
        }
        return new FirebaseRemoteConfigValue(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        FirebaseRemoteConfigValue value = getValue(key);
        try {
            return value.asLong();
        } catch (IllegalArgumentException e) {
            ParameterHandler.logMissing(key, "Long");
            return DEFAULT_VALUE_FOR_LONG;
        }
    }
}
