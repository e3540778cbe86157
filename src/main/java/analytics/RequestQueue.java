package analytics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the tracker's requests in order on its own thread. Each request is stored first and
 * removed once the server accepts it; a failed send stops the round, and the next request queued
 * starts another. Nothing is sent while the config has no server URL.
 */
public final class RequestQueue {
    /** The HTTP status of the last answer, 0 before any. */
    public static int status;

    public final WorkerThread thread;
    public final Context context;
    public final RequestStore store;
    /** The requests queued in this process, by their stored form, for their own response checks. */
    private final Map<String, Payload> pending = new HashMap<>();
    public final Runnable sendTask = this::sendStored;

    public RequestQueue(WorkerThread thread, Context context, RequestStore store) {
        this.thread = thread;
        this.context = context;
        this.store = store;
        thread.start();
    }

    public void enqueue(Payload request) {
        String stored = request.toJson();
        synchronized (pending) {
            pending.put(stored, request);
        }
        store.add(stored);
        thread.getHandler().post(sendTask);
    }

    private void sendStored() {
        Tracker tracker = Tracker.instance;
        if (tracker == null || tracker.config == null || Utils.isEmpty(tracker.config.serverUrl)) {
            return;
        }
        for (String stored : store.getAll()) {
            if (!send(tracker, stored)) {
                return;
            }
            store.remove(stored);
            synchronized (pending) {
                pending.remove(stored);
            }
        }
    }

    private boolean send(Tracker tracker, String stored) {
        HttpURLConnection connection = null;
        try {
            JSONObject request = new JSONObject(stored);
            Payload payload;
            synchronized (pending) {
                payload = pending.get(stored);
            }
            // A request stored by an earlier run is accepted on a plain 200.
            ApiRequest.ResponseValidator validator = payload != null
                    ? payload.createResponseHandler()
                    : (t, responseCode, body) -> responseCode == 200;
            connection = (HttpURLConnection)
                    new URL(tracker.config.serverUrl + request.getString("path")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getJSONObject("params").toString().getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            return HttpResponseReader.readResponse(tracker, validator, request.optLong("timestamp"), 0, connection);
        } catch (IOException | JSONException e) {
            if (connection != null) {
                connection.disconnect();
            }
            return false;
        }
    }
}
