// Stand-in for m7.LooperMonitor, the renamed BlockCanary monitor (not served under this name):
// whether its printer watches the main looper.
package m7

class LooperMonitor private constructor() {
    @Volatile
    var monitorStarted = false

    companion object {
        private val monitor = LooperMonitor()

        @JvmStatic
        fun get(): LooperMonitor = monitor
    }
}
