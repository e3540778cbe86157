package app.activity.bridge

import android.widget.Toast
import com.norsalix.art.activity.MainActivity

/**
 * Shows the status message billing reports for a purchase (MainActivity observes it).
 */
class BillingObserver(private val activity: MainActivity) : (String?) -> Unit {
    override fun invoke(status: String?) {
        if (!status.isNullOrEmpty() && !activity.isFinishing) {
            Toast.makeText(activity, status, Toast.LENGTH_SHORT).show()
        }
    }
}
