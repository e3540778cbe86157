/*
 * Holds the tunable sampling interval and block timeout and switches main-thread block monitoring
 * on and off. start resolves an application context, registers a new AppBlockCanaryContext as the
 * shared base instance, then installs the looper printer on the main looper; stop removes the
 * printer and stops the three samplers. The started flag makes both calls idempotent, and both
 * lock the nested control object. applyConfig may change the tunables at any time;
 * AppBlockCanaryContext reads them on each getter call.
 */
package block.canary

import android.content.Context
import android.os.Looper
import app.context.AppContext
import kotlin.random.Random as AbstractRandom
import kotlin.runtime.AppContextHolder as ContextHolder
import com.norsalix.art.NumberPuzzleApplication
import ads.revenue.AnalyticsReporter
import m7.BlockCanaryBase
import m7.LooperMonitor
import m7.LooperPrinters
import org.json.JSONObject

object BlockCanaryHelper {
    /**
     * Chosen once per process in 0 until 10000.
     */
    val threshold = AbstractRandom.Default.nextInt(10000)

    /**
     * for sampling.
     */
    var intervalMillis = 500L

    /**
     * Read by getBlockThresholdMillis; values under 2000 are replaced there by 4000.
     */
    var timeoutMillis = 4000L

    var started = false

    object BlockCanaryControl {
        /**
         * Context lookup tries the holder's reference, then AppContext, then the application
         * instance, throwing if that is also null.
         */
        fun start() {
            synchronized(this) {
                if (!started) {
                    started = true
                    var context: Context? = ContextHolder.contextRef?.get()
                    if (context == null) {
                        context = AppContext.getContext()
                    }
                    if (context == null) {
                        context = NumberPuzzleApplication.instance!!
                    }
                    val config = AppBlockCanaryContext()
                    // Shared base state is set before the printer is installed, so the monitor
                    // starts with its configuration in place.
                    BlockCanaryBase.applicationContext = context.applicationContext
                    BlockCanaryBase.instance = config
                    val monitor = LooperMonitor.get()
                    // Checking monitorStarted keeps a second printer install from happening if the
                    // monitor was already running.
                    if (!monitor.monitorStarted) {
                        monitor.monitorStarted = true
                        Looper.getMainLooper().setMessageLogging(LooperPrinters.printer)
                    }
                    AnalyticsReporter.EventTracker.logEventSimple(
                        "BlockCanary_Start"
                    )
                }
            }
        }

        /**
         * Resets started even when the monitor was already off, so a later start can run again.
         */
        fun stop() {
            synchronized(this) {
                if (started) {
                    val monitor = LooperMonitor.get()
                    if (monitor.monitorStarted) {
                        monitor.monitorStarted = false
                        Looper.getMainLooper().setMessageLogging(null)
                        LooperPrinters.primarySampler?.stop()
                        LooperPrinters.secondarySampler?.stop()
                        LooperPrinters.tertiarySampler?.stop()
                    }
                    started = false
                    AnalyticsReporter.EventTracker.logEventSimple(
                        "BlockCanary_Stop"
                    )
                }
            }
        }

        /**
         * Missing keys keep current values; a non-numeric value makes getLong throw. Not locked,
         * so it can race start; e.g. {"timeout":1500} still yields 4000 ms.
         */
        fun applyConfig(config: JSONObject) {
            if (config.has("timeout")) {
                timeoutMillis = config.getLong("timeout")
            }
            if (config.has("interval")) {
                intervalMillis = config.getLong("interval")
            }
        }
    }
}
