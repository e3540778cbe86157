/*
 * Listener set on a MAX rewarded ad when its load starts. On load it attaches the MAX revenue
 * listener and passes the MaxRewardedAd to the callback. On failure it records the id with a
 * "reward" prefix, logs it and reports the error. Display and hide keep rewardShowing up to date
 * until showAd swaps in MaxRewardListener.
 */
package ads.loader

import ads.AdUtils
import ads.Logger
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

class MaxRewardedLoadListener(
    private val ad: MaxRewardedAd,
    private val provider: RewardedAdProvider,
    private val callback: AdCallback?,
    private val adId: String
) :
    MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        val revenueListenerProvider = provider.adMediation.revenueListenerProvider
        // The MaxAd parameter shadows the property of the same name, so this.ad is needed to reach
        // the MaxRewardedAd that was passed in at construction.
        this.ad.setRevenueListener(revenueListenerProvider?.getMaxRevenueListener())
        callback?.onLoaded(this.ad)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        provider.rewardShowing = true
    }

    override fun onAdHidden(ad: MaxAd) {
        provider.rewardShowing = false
    }

    override fun onAdClicked(ad: MaxAd) {

    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
        AdUtils.validateAdId("reward $adId")
        Logger.log(
            provider.logTag,
            "startLoadingMaxReward onAdFailedToLoad adId $adId $error $callback"
        )
        // A null error still yields the text "null", because Kotlin's toString works on nullable
        // receivers.
        callback?.onError(error.toString())
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

    }

    override fun onRewardedVideoStarted(ad: MaxAd) {

    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {

    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward?) {

    }
}
