package analytics;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;

/**
 * Asks the licence server whether this install is licensed: the package, its version code and a
 * fresh nonce go out, and the server's response code, signed data and signature come back to the
 * callback. A server that can't be reached or answers nothing readable gives
 * ERROR_CONTACTING_SERVER. The server is at the "licence.server.url" setting, by default
 * SERVER_URL.
 */
public final class LicenseVerifier {
    public static final String SERVER_URL = "https://licensing.example/check";

    private final Context context;
    private final Licensing.Callback callback;

    public LicenseVerifier(Context context, Licensing.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void verify() {
        String packageName = context.getPackageName();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // sent as version 0
        }
        int nonce = new SecureRandom().nextInt();
        JSONObject answer;
        try {
            URL url = new URL(System.getProperty("licence.server.url", SERVER_URL)
                    + "?packageName=" + URLEncoder.encode(packageName, "UTF-8")
                    + "&versionCode=" + versionCode + "&nonce=" + nonce);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                answer = new JSONObject(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            callback.onLicenseResult(Licensing.ERROR_CONTACTING_SERVER, null, null);
            return;
        }
        callback.onLicenseResult(answer.optInt("responseCode", Licensing.ERROR_CONTACTING_SERVER),
                answer.optString("signedData", null), answer.optString("signature", null));
    }
}
