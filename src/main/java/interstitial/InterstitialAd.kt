package interstitial

import android.app.Activity
import ads.loader.AdCallback
import mediation.AdMediation

/**
 * The interstitial shown once the result screen of a finished game has slid in
 * (QuitGameAnimatorListener). It shows only when ads are on and one is loaded; otherwise nothing
 * happens.
 */
object InterstitialAd {
    fun show(activity: Activity) {
        val mediation = AdMediation.getInstance(activity)
        if (AdMediation.enabled && mediation.isInterstitialReady()) {
            mediation.showInterstitial(activity, object : AdCallback() {})
        }
    }
}
