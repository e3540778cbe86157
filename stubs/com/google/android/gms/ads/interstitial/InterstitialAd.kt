// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial.InterstitialAd), which no
// registry serves: load fills with a plain full-screen placeholder (PlaceholderAd) and hands it to
// its callback on the main thread. Shown, it reports onAdShowedFullScreenContent and its paid
// value, then onAdDismissedFullScreenContent when closed; an ad shows once.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.PlaceholderAd

abstract class InterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract var onPaidEventListener: OnPaidEventListener?

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            PlaceholderAd.mainHandler.post { callback.onAdLoaded(Placeholder()) }
        }
    }

    private class Placeholder : InterstitialAd() {
        override var fullScreenContentCallback: FullScreenContentCallback? = null
        override var onPaidEventListener: OnPaidEventListener? = null
        private var shown = false

        override fun show(activity: Activity) {
            if (shown) {
                fullScreenContentCallback?.onAdFailedToShowFullScreenContent(
                    AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"))
                return
            }
            shown = true
            PlaceholderAd.showFullScreen(activity, false, {
                fullScreenContentCallback?.onAdShowedFullScreenContent()
                onPaidEventListener?.onPaidEvent(PlaceholderAd.value)
            }, {}, { fullScreenContentCallback?.onAdDismissedFullScreenContent() })
        }
    }
}
