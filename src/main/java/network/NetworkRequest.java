package network;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * One HTTP request of the ad pipeline; timeout is in ms, tag names it for cancelling.
 */
public final class NetworkRequest {
    public enum Method { GET, POST }

    public Method method = Method.GET;
    public String url;
    public String body;
    public int timeout;
    public String tag;
    public Map<String, String> headers;

    @NonNull
    @Override
    public String toString() {
        return method + " " + url + " " + headers + " " + body;
    }
}
