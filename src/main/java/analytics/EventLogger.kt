package analytics

import ads.revenue.AnalyticsReporter
import android.content.Context
import android.os.Bundle

/**
 * The event logger the launch, notification and push code calls; each event goes to
 * AnalyticsReporter.EventTracker (Firebase Analytics), which resolves its own context.
 */
object EventLogger {
    @JvmStatic
    fun log(context: Context?, eventName: String, bundle: Bundle?) = AnalyticsReporter.EventTracker.logEvent(bundle, eventName)

    @JvmStatic
    fun logEvent(context: Context?, eventName: String, bundle: Bundle?) = AnalyticsReporter.EventTracker.logEvent(bundle, eventName)

    @JvmStatic
    fun logEvent(bundle: Bundle?, eventName: String) = AnalyticsReporter.EventTracker.logEvent(bundle, eventName)
}
