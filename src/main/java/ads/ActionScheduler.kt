package ads

import android.os.Handler
import android.os.Looper

class ActionScheduler {
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    var active = false
    @JvmField
    val timeoutTask = androidx.core.app.a_2(this, 3)
    @JvmField
    var listener: Listener? = null

    interface Listener {
        fun onExecute()
        fun onTimeout()
    }
}
