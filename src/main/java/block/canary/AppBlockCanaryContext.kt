/*
 * Configures block monitoring from the helper's tunable values, falling back to defaults when
 * those are too small, and on a detected block logs an event and terminates the process.
 */
package block.canary

import ads.revenue.AnalyticsReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import m7.BlockCanaryBase
import kotlin.system.exitProcess

class AppBlockCanaryContext : BlockCanaryBase() {
    /**
     * Intervals under 100 ms become 500: 50 gives 500, 100 stays 100.
     */
    override fun getSampleIntervalMillis(): Long = if (BlockCanaryHelper.intervalMillis < 100L) 500L else BlockCanaryHelper.intervalMillis

    /**
     * Timeouts under 2000 ms become 4000: 1500 gives 4000, 2500 stays 2500.
     */
    override fun getBlockThresholdMillis(): Long = if (BlockCanaryHelper.timeoutMillis < 2000L) 4000L else BlockCanaryHelper.timeoutMillis

    override fun isNotificationEnabled(): Boolean = false

    /**
     * Runs without notifications, since isNotificationEnabled returns false.
     */
    override fun onANR() {
        AnalyticsReporter.EventTracker.logEventSimple("BlockCanary_Blocked")

        // Ends the process with code 100 shortly after the block is reported
        GlobalScope.launch(Dispatchers.IO) {
            // Exit waits 100 ms on a background dispatcher, so onANR itself returns at once.
            delay(100L)
            exitProcess(100)
        }
    }
}
