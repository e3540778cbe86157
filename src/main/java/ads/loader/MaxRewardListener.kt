/*
 * Listener that RewardedAdProvider.showAd installs on a MAX rewarded ad just before showing it,
 * replacing the load-time listener. Display records the id, reports an impression, tracks an event
 * and sets rewardShowing. Hiding clears that flag, reports the close and preloads the next ad. A
 * granted reward goes to onStatus with its amount, or 0 when the reward is null.
 */
package ads.loader

import ads.AdUtils
import ads.Logger
import mediation.AdMediation
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class MaxRewardListener(private val callback: AdCallback?,
                        private val provider: RewardedAdProvider,
                        private val adId: String
                        )
    : MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd) {

    }

    override fun onAdDisplayed(ad: MaxAd) {
        AdUtils.validateAdIdOnLoad("reward $adId")
        callback?.onImpression()
        AdMediation.trackEvent(provider.adMediation, "adm_reward_show")
        // While this flag is true, startLoading refuses any new MAX rewarded load.
        provider.rewardShowing = true
    }

    override fun onAdHidden(ad: MaxAd) {
        provider.rewardShowing = false
        callback?.onClosed()
        // Preloading runs after rewardShowing is cleared, so the new load is not refused with
        // "last max ad is showing".
        provider.preload()
    }

    override fun onAdClicked(ad: MaxAd) {
        AdMediation.trackEvent(provider.adMediation, "adm_reward_click")
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AdUtils.validateAdIdOnLoad("failed reward $adId")
        callback?.onError("failed to show $error")
    }

    override fun onRewardedVideoStarted(ad: MaxAd) {

    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {

    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward?) {
        Logger.log(provider.logTag, "onUserEarnedReward $adId")
        callback?.onStatus(reward?.amount?:0, null)
    }

}
