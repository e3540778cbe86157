package analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the tracking server: its type, the time it was made and its parameters (the map;
 * empty values are dropped).
 */
public abstract class Payload extends FilteredStringMap {
    public final String type;
    public final long timestamp;

    protected Payload(String type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }

    /** The path on the server, e.g. "/event". */
    public abstract String getPath();

    /** Decides from the server's answer whether the request was accepted. */
    public abstract ApiRequest.ResponseValidator createResponseHandler();

    /** The request as RequestStore keeps it. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("timestamp", timestamp);
            json.put("path", getPath());
            json.put("params", new JSONObject(this));
        } catch (JSONException e) {
            // Only non-finite numbers fail here, and none are put.
        }
        return json.toString();
    }
}
