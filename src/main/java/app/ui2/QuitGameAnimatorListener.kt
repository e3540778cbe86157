/*
 * After the animation ends, shows an interstitial on the dialog's activity and logs
 * Inter_QuitGame_Show; if the fragment is no longer attached, it does neither.
 */
package app.ui2

import ads.revenue.AnalyticsReporter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import interstitial.InterstitialAd

internal class QuitGameAnimatorListener(private val dialog: FinishFragment2) :
  AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    super.onAnimationEnd(animation)
    val activity = dialog.activity ?: return
    InterstitialAd.show(activity)
    AnalyticsReporter.logEvent("Inter_QuitGame_Show")
  }
}
