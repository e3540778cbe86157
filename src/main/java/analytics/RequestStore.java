package analytics;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the requests not yet accepted by the server, oldest first, in the "singular-requests"
 * preferences, so they survive a restart.
 */
public final class RequestStore {
    private static final String KEY = "queue";
    private final SharedPreferences prefs;

    public RequestStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("singular-requests", Context.MODE_PRIVATE);
    }

    public synchronized void add(String request) {
        List<String> all = getAll();
        all.add(request);
        save(all);
    }

    public synchronized void remove(String request) {
        List<String> all = getAll();
        if (all.remove(request)) {
            save(all);
        }
    }

    public synchronized List<String> getAll() {
        List<String> all = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                all.add(array.getString(i));
            }
        } catch (JSONException e) {
            // An unreadable store counts as empty; the next save replaces it.
        }
        return all;
    }

    public synchronized int size() {
        return getAll().size();
    }

    private void save(List<String> all) {
        prefs.edit().putString(KEY, new JSONArray(all).toString()).apply();
    }
}
