package analytics

import ads.revenue.AnalyticsReporter
import android.content.Context
import android.os.Bundle
import app.messaging.PushEventHandler

/**
 * The event logger the launch, notification and push code calls. The push code's events go to the
 * app's push event listener (PushEventHandler), which reports those it knows; the launch's go to
 * AnalyticsReporter.EventTracker (Firebase Analytics), which resolves its own context.
 */
object EventLogger {
    @JvmStatic
    fun log(context: Context?, eventName: String, bundle: Bundle?) = PushEventHandler.dispatch(eventName, bundle)

    @JvmStatic
    fun logEvent(context: Context?, eventName: String, bundle: Bundle?) = PushEventHandler.dispatch(eventName, bundle)

    @JvmStatic
    fun logEvent(bundle: Bundle?, eventName: String) = AnalyticsReporter.EventTracker.logEvent(bundle, eventName)
}
