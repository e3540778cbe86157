package adhelper

import ads.loader.AdCallback
import android.app.Activity
import mediation.AdMediation

object SplashAdHelper {
    /**
     * Shows the splash ad if one is loaded, then runs onFinish once: when the ad closes or fails to
     * show, or at once when no ad is loaded. placement names the launch slot; one splash loader
     * serves them all.
     */
    @JvmStatic
    fun show(activity: Activity, onFinish: () -> Unit, placement: Int) {
        val splashAd = AdMediation.getInstance(activity).splashAd
        if (splashAd.loadedAd == null) {
            onFinish()
            return
        }
        splashAd.show(activity, object : AdCallback() {
            private var finished = false

            private fun finish() {
                if (!finished) {
                    finished = true
                    onFinish()
                }
            }

            override fun onClosed() = finish()

            override fun onError(msg: String?) = finish()
        })
    }
}
