// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardedAd), which no registry
// serves: load fills with a plain full-screen placeholder (PlaceholderAd) and hands it to its
// callback on the main thread. Shown, it reports onAdShowedFullScreenContent and its paid value;
// once its video has played to the end, the reward (1 "reward"); then
// onAdDismissedFullScreenContent when closed. Closed before the end, it earns nothing.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.PlaceholderAd

abstract class RewardedAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract var onPaidEventListener: OnPaidEventListener?

    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            PlaceholderAd.mainHandler.post { callback.onAdLoaded(Placeholder()) }
        }
    }

    private class Placeholder : RewardedAd() {
        override var fullScreenContentCallback: FullScreenContentCallback? = null
        override var onPaidEventListener: OnPaidEventListener? = null
        private var shown = false

        override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
            if (shown) {
                fullScreenContentCallback?.onAdFailedToShowFullScreenContent(
                    AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"))
                return
            }
            shown = true
            PlaceholderAd.showFullScreen(activity, true, {
                fullScreenContentCallback?.onAdShowedFullScreenContent()
                onPaidEventListener?.onPaidEvent(PlaceholderAd.value)
            }, {
                listener.onUserEarnedReward(object : RewardItem {
                    override val amount = 1
                    override val type = "reward"
                })
            }, { fullScreenContentCallback?.onAdDismissedFullScreenContent() })
        }
    }
}
