// Stand-in for Firebase Remote Config's internal parameter reader (ConfigGetParameterHandler),
// which the app reaches as remoteconfig.handler.ParameterHandler; Firebase Remote Config is not
// served. It reads values from the activated and the default caches of the stand-in
// FirebaseRemoteConfig.
package remoteconfig.handler;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class ParameterHandler {
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /** One set of config values: key to value as text. */
    public static final class ConfigCache {
        private final Map<String, String> values = new HashMap<>();

        public synchronized void putAll(Map<String, String> entries) {
            values.putAll(entries);
        }

        public synchronized Map<String, String> snapshot() {
            return new HashMap<>(values);
        }
    }

    /** Told of every value read from the activated configs (the key, then all activated values). */
    public interface ReadListener {
        void onRead(String key, Map<String, String> container);
    }

    /** The values fetched from the server and activated. */
    public final ConfigCache primaryCache;
    /** The in-app defaults. */
    public final ConfigCache fallbackCache;
    private final List<ReadListener> listeners = new ArrayList<>();

    public ParameterHandler(ConfigCache primaryCache, ConfigCache fallbackCache) {
        this.primaryCache = primaryCache;
        this.fallbackCache = fallbackCache;
    }

    public static String readString(ConfigCache cache, String key) {
        return cache.snapshot().get(key);
    }

    public static Map<String, String> readContainer(ConfigCache cache) {
        return cache.snapshot();
    }

    public static void logMissing(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }

    public synchronized void addListener(ReadListener listener) {
        listeners.add(listener);
    }

    public void onValueRead(Map<String, String> container, String key) {
        List<ReadListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (ReadListener listener : current) {
            listener.onRead(key, container);
        }
    }
}
