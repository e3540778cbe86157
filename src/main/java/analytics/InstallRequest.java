package analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session-start request, which also reports the install on the first launch (Tracker.sendInstall
 * fills it).
 */
public final class InstallRequest extends Payload {
    /** The parameters, collected before they are copied into the request. */
    public static final class InstallPayload extends BaseHeader {
    }

    public InstallRequest(long timestamp) {
        super("SESSION_START", timestamp);
    }

    @Override
    public String getPath() {
        return "/start";
    }

    /** Accepted when the server answers 200 with a JSON status of "ok". */
    @Override
    public ApiRequest.ResponseValidator createResponseHandler() {
        return (tracker, responseCode, body) -> {
            if (responseCode != 200) {
                return false;
            }
            try {
                return new JSONObject(body).optString("status", "").equalsIgnoreCase("ok");
            } catch (JSONException e) {
                return false;
            }
        };
    }
}
