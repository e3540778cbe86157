/*
 * Sends one HTTPS GET request built from a base URL, query parameters and any headers placed in
 * the public map, and reads the whole response as UTF-8 text. buildUrl appends the encoded query
 * string. execute opens the connection, applies timeouts and headers, and returns the status code
 * and body together. The stream and connection are closed whether or not the call fails.
 */
package app.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    public final HashMap headers;
    public final String url;
    public final Map<String, String> params;

    public HttpGetRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        // Starts empty; headers must be put here before execute, which reads the map on each call.
        this.headers = new HashMap();
    }

    /**
     * Build the full GET URL with the fields of the given Map.
     */
    public static String buildUrl(String url, Map params) throws UnsupportedEncodingException {

        StringBuilder paramsBuilder = new StringBuilder();
        Iterator itr = params.entrySet().iterator();
        Map.Entry<String, String> field;

        // first element
        if (itr.hasNext()) {
            field = (Map.Entry<String, String>) itr.next();
            // Only values are URL-encoded, as UTF-8. Keys are appended raw, and a null value
            // becomes an empty one, as in "k=".
            paramsBuilder.append(field.getKey()).append("=").append(field.getValue() != null ? URLEncoder.encode(field.getValue(), "UTF-8") : "");
        }

        // the remaining elements
        while (itr.hasNext()) {
            field = (Map.Entry<String, String>) itr.next();
            paramsBuilder.append("&").append(field.getKey()).append("=").append(field.getValue() != null ? URLEncoder.encode(field.getValue(), "UTF-8") : "");
        }

        String queryString = paramsBuilder.toString();
        if (queryString.isEmpty()) return url;

        return url.contains("?") ? (url + (url.endsWith("&") ? queryString : "&" + queryString)) : (url + "?" + queryString);
    }

    /**
     * Sends an HTTP GET request.
     *
     * @return Response object with status code and string content.
     * @throws IOException I/O Error.
     */
    public final HttpResponse execute() throws IOException {
        String body = null;
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        int responseCode;

        try {
            String url = buildUrl(this.url, this.params);
            // The full URL, query string included, is logged only when verbose logging is enabled
            // for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "GET Request URL: " + url, null);
            }
            // The cast requires an https URL; any other scheme fails with a ClassCastException.
            connection = (HttpsURLConnection) new URL(url).openConnection();
            // Both reading and connecting give up after 10 seconds with a timeout exception.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            for (Map.Entry<String, String> header : (Set<Map.Entry<String, String>>) this.headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }

            connection.connect();

            responseCode = connection.getResponseCode();

            // For status codes of 400 and above, getInputStream throws, so error responses reach
            // the caller as an IOException rather than as an HttpResponse.
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Reads in chunks of 8192 characters until end of stream, keeping the whole body
                // in memory.
                char[] buffer = new char[8192];
                StringBuilder content = new StringBuilder();
                int read;
                while ((read = reader.read(buffer)) != -1) {
                    content.append(buffer, 0, read);
                }
                body = content.toString();
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return new HttpResponse(responseCode, body);
    }
}
