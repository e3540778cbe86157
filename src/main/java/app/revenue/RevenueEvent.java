package app.revenue;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad's paid revenue as the tracker takes it: revenue (r), currency (pcc) and network
 * (ad_platform), marked as a revenue event; callers put more keys.
 */
public final class RevenueEvent extends JSONObject {
    /** The log level of a failed put. */
    public static int logLevel = android.util.Log.WARN;

    public RevenueEvent(double revenue, @NonNull String network, @NonNull String currency) {
        try {
            put("r", revenue);
            put("pcc", currency);
            put("ad_platform", network);
            put("is_revenue_event", true);
        } catch (JSONException e) {
            // A finite revenue and two strings always fit.
        }
    }
}
