package analytics.util

import android.content.Context
import revenue.RevenueReporter

object AbTests {
    /**
     * True when the tracker must not send this event: tracking was stopped for this install
     * (the tracker's "stop_all_tracking" session preference), as the tracker itself checks before
     * queueing any event.
     */
    @JvmStatic
    fun shouldSkip(eventName: String): Boolean {
        val context = RevenueReporter.appContext ?: return false
        return context.getSharedPreferences("singular-pref-session", Context.MODE_PRIVATE)
            .getBoolean("stop_all_tracking", false)
    }
}
