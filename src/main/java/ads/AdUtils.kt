/*
 * Holds a main-looper Handler and a settable app context; its ad-id validation and shown-ad
 * logging calls accept an id and return without acting.
 */
package ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object AdUtils {
    private val handler = Handler(Looper.getMainLooper())
    var appContext: Context? = null

    fun validateAdId(adId: String) {
        // No-op
    }

    fun validateAdIdOnLoad(adId: String) {
        // No-op
    }

    fun logShownAd(adId: String) {
        // No-op
    }
}
