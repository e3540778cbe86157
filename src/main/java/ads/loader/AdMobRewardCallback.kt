package ads.loader

import ads.AdUtils
import mediation.AdMediation
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdMobRewardCallback(private val callback: AdCallback?,
                          private val provider: RewardedAdProvider,
                          private val adId: String): FullScreenContentCallback() {

    override fun onAdClicked() {
        AdMediation.trackEvent(provider.adMediation, "adm_reward_click")
        // Called when a click is recorded for an ad.

    }

    /**
     * A new reward ad is preloaded right after close, so one is waiting for the next show.
     */
    override fun onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        callback?.onClosed()
        provider.preload()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when ad fails to show.
        AdUtils.validateAdIdOnLoad("failed reward $adId")
        callback?.onError("failed to show $adError")
    }

    /**
     * Impression and the show event fire when the ad appears, not when the reward is earned.
     */
    override fun onAdShowedFullScreenContent() {
        // Called when ad is shown.
        AdUtils.validateAdIdOnLoad("reward $adId")
        callback?.onImpression()
        AdMediation.trackEvent(provider.adMediation, "adm_reward_show")
    }
}
