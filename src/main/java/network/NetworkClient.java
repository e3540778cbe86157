/*
 * sendRequest reads the tag's current cancel token, runs fetch on the pool, then posts the outcome
 * to the main looper, which drops it if cancelRequests has replaced that token in the meantime.
 * fetch turns each response into either a JSONObject or an AdError, and the posted task picks the
 * listener by that type. An exception thrown while fetching becomes error 1003, and a body that
 * does not parse as JSON becomes 1007.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import common.AdError;

/**
 * Sends each request over HTTP on a background thread and reports on the main thread: a JSON
 * answer to the success listener, no content (no bid) as error 1002, anything else as error 1003.
 */
public final class NetworkClient implements AdFetcher {
    /**
     * A cached pool starts or reuses a thread per task, so a slow fetch does not hold up the
     * others.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Each cancel gives its tag a new token, so an answer is delivered only while its request's token stands. */
    private final Map<String, Object> cancelTokens = new HashMap<>();

    @Override
    public void sendRequest(@NonNull NetworkRequest request, @NonNull SuccessListener success, @NonNull ErrorListener error) {
        // The token is read before the fetch starts. A tag that was never cancelled maps to null,
        // and that still matches on delivery unless a cancel comes first.
        final Object token;
        synchronized (cancelTokens) {
            token = cancelTokens.get(request.tag);
        }
        executor.execute(() -> {
            Object answer;
            try {
                answer = fetch(request);
            } catch (Exception e) {
                answer = new AdError(1003, "Network error: " + e.getMessage());
            }
            Object result = answer;
            mainHandler.post(() -> {
                synchronized (cancelTokens) {
                    // Compared by identity: a cancel made after sending stores a fresh Object, so
                    // null no longer equals it, and neither listener is called.
                    if (cancelTokens.get(request.tag) != token) {
                        return;
                    }
                }
                if (result instanceof AdError) {
                    error.onError((AdError) result);
                } else {
                    success.onSuccess(result);
                }
            });
        });
    }

    @Override
    public void cancelRequests(@NonNull String tag) {
        synchronized (cancelTokens) {
            // Requests sent later read the new token, so only those already in flight are dropped.
            cancelTokens.put(tag, new Object());
        }
    }

    private static Object fetch(NetworkRequest request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(request.timeout);
            connection.setReadTimeout(request.timeout);
            connection.setRequestMethod(request.method.name());
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Only a POST writes its body; a GET with a body sends none.
            if (request.method == NetworkRequest.Method.POST && request.body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // 204 is checked before 200, so a no-bid answer gets its own code. Any other status,
            // such as 500, becomes 1003 with the status in the message.
            if (status == HttpURLConnection.HTTP_NO_CONTENT) {
                return new AdError(1002, "No Ads available for this request");
            }
            if (status != HttpURLConnection.HTTP_OK) {
                return new AdError(1003, "Server answered " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
                return new JSONObject(text.toString("UTF-8"));
            } catch (JSONException e) {
                return new AdError(1007, "Invalid response: " + e.getMessage());
            }
        } finally {
            // Runs after every return, including the AdError ones.
            connection.disconnect();
        }
    }
}
