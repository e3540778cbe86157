package revenue

import analytics.Tracker
import android.content.Context
import android.util.Log
import app.revenue.RevenueEvent
import org.json.JSONObject

/**
 * Holds the process's tracker (set up by SplashActivity) and sends revenue and custom events
 * through it.
 */
object RevenueReporter {
    /** Whether a tracker already existed when the splash set it up again. */
    var wasInitialized = false
    var tracker: Tracker? = null
    var appContext: Context? = null

    @JvmStatic
    fun isInitialized(): Boolean = tracker != null

    /**
     * Queues the event name with its arguments; false when there is no tracker or the event is
     * too large.
     */
    @JvmStatic
    fun trackEvent(name: String, args: JSONObject): Boolean =
        tracker?.addCustomEvent(name, args.toString()) ?: false

    /** Sends one ad's paid revenue to the tracker as an "ad_revenue" event. */
    @JvmStatic
    fun report(event: RevenueEvent): Boolean = trackEvent("ad_revenue", event)

    /** Reports a failure of the tracker to the log; the app goes on without tracking. */
    @JvmStatic
    fun reportError(error: Throwable) {
        Log.e("RevenueReporter", "tracker failed", error)
    }
}
