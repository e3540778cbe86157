package analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.util.Collection;

/**
 * Helpers shared by the tracker's classes.
 */
public final class Utils {
    /** Priority of the tracker's log messages. */
    public static int logTag = Log.DEBUG;
    /**
     * Seconds taken to read the App Set ID, and its scope; -1 while the id has not been read,
     * which this tracker never does.
     */
    public static double asidTimeInterval = -1;
    public static int asidScope = -1;

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Whether the uri's host is one of the domains or a subdomain of one, ignoring case: both
     * "sng.link" and "app.sng.link" match the domain "sng.link".
     */
    public static boolean matchesDomain(Uri uri, Collection<String> domains) {
        String host = uri.getHost();
        if (host == null || domains == null) {
            return false;
        }
        host = host.toLowerCase();
        for (String domain : domains) {
            if (domain == null) {
                continue;
            }
            String d = domain.toLowerCase();
            if (host.equals(d) || host.endsWith("." + d)) {
                return true;
            }
        }
        return false;
    }

    /**
     * "wifi" on Wi-Fi, "wwan" on any other connected network, "" when offline or unknown.
     */
    @SuppressWarnings("deprecation")
    public static String getConnectionType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) {
                return "";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "wwan";
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Milliseconds to seconds: 1500 gives 1.5. */
    public static double timestampOf(long millis) {
        return millis * 0.001;
    }

    private Utils() {
    }
}
