package ads

import android.os.Handler
import android.os.Looper

class ActionScheduler {
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    var active = false
    @JvmField
    val runnable = Runnable { listener?.onDismiss() }
    @JvmField
    var listener: Callback2? = null

    interface Listener {
        fun onExecute()
        fun onTimeout()
    }

    /**
     * Told when the scheduled task runs (onDismiss) or is given up (onCancel).
     */
    interface Callback2 {
        fun onDismiss()
        fun onCancel()
    }
}
