/*
 * Stand-in for the attribution tracker's server (sdk.Config's "https://tracking.example/api"), which
 * can't be had: it takes the tracker's requests (POST of a JSON object of parameters to /api/start,
 * /api/event, /api/set_device_for_custom_id, /api/opengdpr) and answers {"status":"ok"} when the
 * request carries what its path needs (an event its name "n", a session start its time "s"), else
 * {"status":"error"}. The "tracker.server.url" setting points the app at apiUrl().
 */
package server;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackerServer extends LocalServer {
    public TrackerServer() throws IOException {
        super(0);
        route("/api/", request -> {
            try {
                JSONObject params = new JSONObject(request.body);
                boolean complete = !request.path.endsWith("/event") || params.has("n");
                complete &= !request.path.endsWith("/start") || params.has("s");
                return complete ? "{\"status\":\"ok\"}" : "{\"status\":\"error\",\"reason\":\"missing parameter\"}";
            } catch (JSONException e) {
                return "{\"status\":\"error\",\"reason\":\"body is not a JSON object\"}";
            }
        });
    }

    public String apiUrl() {
        return url() + "api";
    }

    /** Starts the server and points the app's tracker at it. */
    public TrackerServer startForApp() {
        start();
        System.setProperty("tracker.server.url", apiUrl());
        return this;
    }
}
