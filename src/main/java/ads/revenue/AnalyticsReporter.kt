/*
 * Sends named events to Firebase Analytics and, when debugEnabled is set, also posts each one to a
 * report service. Every public logging entry funnels into EventTracker.logEvent. That method adds
 * the device id to the bundle, trims the name, resolves a context once through ensureContext, and
 * then logs. The resolved context is stored in mContext and mirrored into appContext and context.
 * lastReportTime is shared with flushReports to space out reports.
 */
package ads.revenue

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.context.AppContext
import com.google.firebase.analytics.FirebaseAnalytics
import com.norsalix.art.NumberPuzzleApplication
import com.norsalix.art.model.EventReport
import com.norsalix.art.model.ReportEvent
import java.util.Objects
import kotlin.runtime.AppContextHolder
import network.NetworkHolders
import org.json.JSONException
import org.json.JSONObject

object AnalyticsReporter {
    private lateinit var mContext: Context
    @JvmField
    var debugEnabled: Boolean = false
    private var lastReportTime: Long = 0L
    private val emptyReport = EventReport()

    /**
     * Java callers reach the reporter as AnalyticsReporter.Companion, Kotlin ones as
     * AnalyticsReporter.instance.
     */
    @JvmField
    val Companion = this
    @JvmField
    val instance = this

    /**
     * The context events are logged with, once resolved.
     */
    @JvmField
    var appContext: Context? = null
    @JvmField
    var context: Context? = null

    fun logEvent(eventName: String) = EventTracker.logEventSimple(eventName)

    fun logEvent(bundle: Bundle?, eventName: String) = EventTracker.logEvent(bundle, eventName)

    fun logEventWithParams(bundle: Bundle?, eventName: String) = EventTracker.logEvent(bundle, eventName)

    fun logEventSimple(eventName: String) = EventTracker.logEventSimple(eventName)

    fun report(eventName: String) = EventTracker.logEventSimple(eventName)

    object EventTracker {

        @JvmStatic
        fun logEvent(bundle: Bundle?, eventName: String): Unit {
            // A null bundle gets no Vuid, reaches Firebase as null parameters and yields an empty
            // properties object in debug mode.
            bundle?.putString("Vuid", NumberPuzzleApplication.deviceVuid)
            bundle?.toString()
            var eventNameSafe = eventName
            val eventNameMaxLength = 40

            // Names are cut to their first 40 characters, so a 45-character name keeps characters
            // 0 to 39, while one of 40 or fewer passes unchanged.
            if (eventNameSafe.length > eventNameMaxLength) {
                eventNameSafe = eventNameSafe.substring(0, eventNameMaxLength)
            }
            if (ensureContext()) {
                val context = mContext
                FirebaseAnalytics.getInstance(context).logEvent(eventNameSafe, bundle)
                if (debugEnabled) {
                    // The report client is taken from its lazy holder while holding
                    // NetworkHolders.lock.
                    val client = synchronized(NetworkHolders.lock) {
                        NetworkHolders.reportServiceLazy.value
                    }
                    val properties = JSONObject()
                    bundle?.let {
                        for (key in it.keySet()) {
                            try {
                                // JSONObject.wrap converts each bundle value; a key whose put
                                // throws JSONException is skipped, and the remaining keys are
                                // still copied.
                                properties.put(key, JSONObject.wrap(it[key]))
                            } catch (e: JSONException) {
                                e.toString()
                            }
                        }
                    }
                    val event = ReportEvent(eventNameSafe, properties.toString())
                    val call = client.sendEvent(event)
                    val callback = ReportCallback()
                    // The call is queued asynchronously, and ReportCallback discards both success
                    // and failure.
                    call.enqueue(callback)
                }
            }
        }

        @JvmStatic
        fun logEventSimple(eventName: String) {
            // A fresh empty bundle is passed so the Vuid is still attached.
            logEvent(Bundle(), eventName)
        }

        private fun ensureContext(): Boolean {
            // Resolved once, trying the held context, then AppContext, then the application instance;
            // later calls reuse it.
            if (!::mContext.isInitialized) {
                // If the held reference, AppContext and the application instance are all null, the
                // !! throws a NullPointerException.
                mContext = (AppContextHolder.contextRef?.get() as Context?) ?: AppContext.getContext() ?: NumberPuzzleApplication.instance!!
                appContext = mContext
                context = mContext
            }

            return if (mContext != null) {
                true
            } else {
                Log.e("ensureContext", "Invalid context")
                false
            }
        }

        fun flushReports(force: Boolean) {
            val currentTime = System.currentTimeMillis()
            // 10 minutes between reports unless forced
            if ((currentTime - lastReportTime >= 600000L && emptyReport.events.isNotEmpty()) || force) {
                lastReportTime = currentTime
                Objects.toString(emptyReport)
            }
        }
    }
}
