/*
 * Caches typed SharedPreferences values in memory, with one map per preferences instance, so
 * repeated reads can skip the preferences lookup. Reads go through getValue, which checks the
 * cache and then the stored value of the given preferences before falling back to the default
 * preferences. Only putValue fills the cache; values read from preferences are returned without
 * being cached. Change listeners evict keys, both the one registered here on the default
 * preferences and the one in SmartCrossPrefs, so a later read goes back to the preferences.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.context.AppContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PrefsCache {
    public static SharedPreferences defaultPrefs;
    /**
     * Maps each SharedPreferences instance to its own key-to-value map; every read and write of it
     * is synchronized on this map.
     */
    public static final HashMap prefsCache = new HashMap();
    /**
     * Registered on the default preferences, so any change to a key, including one made outside
     * this class, evicts that key from the cache.
     */
    public static final SharedPreferences.OnSharedPreferenceChangeListener changeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
            PrefsCache.removeCachedValue(sharedPreferences, str);
        }
    };

    /**
     * Lookup order is the cache, then the stored value of prefs, then the cache and stored value
     * of the default preferences, else defValue. For example, a key absent from prefs but stored
     * in the defaults as 5 returns 5, and a key absent from both returns defValue. A null prefs
     * goes straight to the defaults. cls must match the stored value's type, or the cast throws
     * ClassCastException.
     */
    public static Object getValue(String key, Object defValue, Class cls, SharedPreferences prefs) {
        Object val = getCachedValue(key, cls, prefs);
        if (val != null) {
            return val;
        }
        if (prefs != null && prefs.contains(key)) {
            return readFromPrefs(key, defValue, cls, prefs);
        }
        SharedPreferences defPrefs = getDefaultPrefs();
        Object val2 = getCachedValue(key, cls, defPrefs);
        if (val2 != null) {
            return val2;
        }
        if (defPrefs != null && defPrefs.contains(key)) {
            return readFromPrefs(key, defValue, cls, defPrefs);
        }
        return defValue;
    }

    /**
     * A value of any type other than Boolean, Integer, Long, String, Float or Set is still cached
     * but is not written to any preference key.
     */
    public static void putValue(String key, Object value, SharedPreferences prefs) {
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor edit = prefs.edit();
        if (value instanceof Boolean) {
            edit = edit.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Integer) {
            edit = edit.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Long) {
            edit = edit.putLong(key, ((Long) value).longValue());
        } else if (value instanceof String) {
            edit = edit.putString(key, (String) value);
        } else if (value instanceof Float) {
            edit = edit.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Set) {
            edit = edit.putStringSet(key, (Set) value);
        }
        // The cache is updated before the edit is applied, so reads on any thread see the new
        // value at once while the disk write happens later.
        HashMap hashMap = prefsCache;
        synchronized (hashMap) {
            Map map = (Map) hashMap.get(prefs);
            if (map == null) {
                map = new HashMap();
                hashMap.put(prefs, map);
            }
            map.put(key, value);
        }
        // apply() updates the stored values in memory at once and writes to disk in the
        // background, so an evicted entry is always read back at its newest value.
        edit.apply();
    }

    /**
     * Returns null both when the key is absent and when null was cached, so callers treat either
     * case as a miss.
     */
    public static Object getCachedValue(String key, Class cls, SharedPreferences prefs) {
        synchronized (prefsCache) {
            Map cache = (Map) prefsCache.get(prefs);
            if (cache != null && cache.containsKey(key)) {
                return cls.cast(cache.get(key));
            }
            return null;
        }
    }

    /**
     * Created on the first call and then reused. The method is synchronized so that the listener
     * is registered only once. While AppContext has no context it returns null, and the next call
     * tries again.
     */
    @Nullable
    public static synchronized SharedPreferences getDefaultPrefs() {
        if (defaultPrefs == null) {
            Context context = AppContext.getContext();
            if (context != null) {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                defaultPrefs = defaultSharedPreferences;
                if (defaultSharedPreferences != null) {
                    defaultSharedPreferences.registerOnSharedPreferenceChangeListener(changeListener);
                }
            }
        }
        return defaultPrefs;
    }

    @Nullable
    public static SharedPreferences getPrefs(String pref_name) {
        // A null or empty name selects the default preferences.
        if (TextUtils.isEmpty(pref_name)) {
            return getDefaultPrefs();
        }
        // Named files are opened in private mode on each call; the platform returns the same
        // instance for the same name within a process.
        Context context = AppContext.getContext();
        if (context != null) {
            return context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * The runtime type of the default obj selects the getter, and a default of any other type is
     * returned as is. A null default matches no branch, so the method returns null.
     */
    public static Object readFromPrefs(String str, Object obj, Class cls, SharedPreferences sharedPreferences) {
        if (obj instanceof Boolean) {
            return cls.cast(Boolean.valueOf(sharedPreferences.getBoolean(str, ((Boolean) obj).booleanValue())));
        }
        if (obj instanceof Integer) {
            return cls.cast(Integer.valueOf(sharedPreferences.getInt(str, ((Integer) obj).intValue())));
        }
        if (obj instanceof Long) {
            return cls.cast(Long.valueOf(sharedPreferences.getLong(str, ((Long) obj).longValue())));
        }
        if (obj instanceof String) {
            return cls.cast(sharedPreferences.getString(str, (String) obj));
        }
        if (obj instanceof Float) {
            return cls.cast(Float.valueOf(sharedPreferences.getFloat(str, ((Float) obj).floatValue())));
        }
        return !(obj instanceof Set) ? obj : cls.cast(sharedPreferences.getStringSet(str, (Set) obj));
    }

    /**
     * Removes the key only from the map of the preferences that changed; preferences with no map
     * are left alone.
     */
    public static <T> void removeCachedValue(SharedPreferences prefs, String key) {
        synchronized (prefsCache) {
            if (prefsCache.containsKey(prefs)) {
                ((Map) prefsCache.get(prefs)).remove(key);
            }
        }
    }

    /**
     * An empty prefsName writes to the default preferences.
     */
    public static void putBooleanIn(String prefsName, String key, boolean value) {
        SharedPreferences prefs = getPrefs(prefsName);
        putValue(key, Boolean.valueOf(value), prefs);
    }

    /**
     * Writes to the preferences file named misc_prefs through the caching path.
     */
    public static void putMiscLong(long value, String key) {
        SharedPreferences prefs = getPrefs("misc_prefs");
        putValue(key, Long.valueOf(value), prefs);
    }
}
