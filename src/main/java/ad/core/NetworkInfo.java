/*
 * Reads the connection type afresh on each call from the system connectivity service, looking only
 * at the active network's transports. Only the application context is kept.
 */
package ad.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * The device's connection, as OpenRTB's connectiontype: 2 Wi-Fi or ethernet, 3 cellular, 0 unknown.
 */
public final class NetworkInfo {
    private final Context context;

    public NetworkInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public int getConnectionType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, no active network or no capabilities all end as null here and
        // are reported as unknown.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return 0;
        }
        // Wi-Fi and ethernet are checked before cellular, so a network with both Wi-Fi and
        // cellular transports reports 2.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return 2;
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? 3 : 0;
    }
}
