// Stand-in for m7.BlockCanaryBase, the renamed configuration class of the BlockCanary library (not
// served under this name): how often the main thread is sampled, how long a message may run
// before it counts as a block, and what to do on a block.
package m7

import android.content.Context

open class BlockCanaryBase {
    open fun getSampleIntervalMillis(): Long = 1000L

    open fun getBlockThresholdMillis(): Long = 3000L

    open fun isNotificationEnabled(): Boolean = true

    /** Called on the main thread once a message ran past the threshold. */
    open fun onANR() {
    }

    companion object {
        @JvmStatic
        var applicationContext: Context? = null

        /** The configuration in use; the printer reads it on every message. */
        @JvmStatic
        var instance: BlockCanaryBase? = null
    }
}
