// Stand-in for m7.LooperPrinters, the renamed BlockCanary looper printer and samplers (not served
// under this name). The main looper prints ">>>>> Dispatching" before and "<<<<< Finished" after
// each message; the printer times each message, samples the main thread's stack while it runs,
// and reports a message that ran past BlockCanaryBase.instance's threshold through its onANR.
package m7

import android.os.Looper
import android.os.SystemClock
import android.util.Printer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

object LooperPrinters {
    /** The one thread the samplers take their samples on, so that timing a message starts none. */
    private val sampleThread = Executors.newSingleThreadScheduledExecutor { task -> Thread(task).apply { isDaemon = true } }

    /** Samples a thread's stack at an interval while started. */
    class Sampler(private val thread: Thread) {
        @Volatile
        private var sampling: ScheduledFuture<*>? = null
        val stacks = ArrayList<Array<StackTraceElement>>()

        fun start(intervalMillis: Long) {
            stop()
            sampling = sampleThread.scheduleWithFixedDelay({
                synchronized(stacks) { stacks.add(thread.stackTrace) }
            }, intervalMillis, intervalMillis, TimeUnit.MILLISECONDS)
        }

        fun stop() {
            sampling?.cancel(false)
            sampling = null
        }
    }

    /** The stack sampler of the main thread. */
    @JvmStatic
    var primarySampler: Sampler? = null

    /** Two more samplers (CPU and another thread's stack) that this stand-in leaves unset. */
    @JvmStatic
    var secondarySampler: Sampler? = null

    @JvmStatic
    var tertiarySampler: Sampler? = null

    private var startMillis = 0L

    @JvmStatic
    val printer = Printer { line ->
        val config = BlockCanaryBase.instance ?: return@Printer
        if (line.startsWith(">>>>> Dispatching")) {
            startMillis = SystemClock.uptimeMillis()
            val sampler = primarySampler ?: Sampler(Looper.getMainLooper().thread).also { primarySampler = it }
            sampler.start(config.getSampleIntervalMillis())
        } else if (line.startsWith("<<<<< Finished")) {
            primarySampler?.stop()
            if (SystemClock.uptimeMillis() - startMillis > config.getBlockThresholdMillis()) {
                config.onANR()
            }
        }
    }
}
