/*
 * Stand-in for the licence server that analytics.LicenseVerifier asks, which can't be had. It
 * always refuses: every check is answered NOT_LICENSED (1), with the data a licence server signs
 * (response code, the request's nonce, package and version code, user and time) and no signature,
 * as it holds no key. The "licence.server.url" setting points the app at checkUrl().
 */
package server;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenceServer extends LocalServer {
    public LicenceServer() throws IOException {
        super(0);
        route("/check", request -> {
            String signedData = "1|" + request.param("nonce") + "|" + request.param("packageName") + "|"
                    + request.param("versionCode") + "|0|" + System.currentTimeMillis();
            try {
                return new JSONObject().put("responseCode", 1).put("signedData", signedData).put("signature", "").toString();
            } catch (JSONException e) {
                return null;
            }
        });
    }

    public String checkUrl() {
        return url() + "check";
    }

    /** Starts the server and points the app's licence check at it. */
    public LicenceServer startForApp() {
        start();
        System.setProperty("licence.server.url", checkUrl());
        return this;
    }
}
