/*
 * Callback that delivers a Bundle together with an action string.
 */
package ads.loader

import android.os.Bundle

public interface BundleListener {
    fun onResult(bundleNotification: Bundle, action: String)
}
