/*
 * Handles the result of an AdMob rewarded load. On success it attaches the paid-event listener
 * from the mediation's revenue listener provider, or null when there is none, and then passes the
 * ad to the callback. On failure it records the id with a "reward" prefix, logs it and reports the
 * error text.
 */
package ads.loader

import ads.AdUtils
import ads.Logger
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdMobRewardLoadCallback(
    private val callback: AdCallback?,
    private val provider: RewardedAdProvider,
    private val adId: String,
) :
    RewardedAdLoadCallback() {

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        val revenueListenerProvider = provider.adMediation.revenueListenerProvider
        rewardedAd.onPaidEventListener = revenueListenerProvider?.getPaidEventListener()
        callback?.onLoaded(rewardedAd)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdUtils.validateAdId("reward $adId")
        Logger.log(
            provider.logTag,
            "startLoadingAdmobReward onAdFailedToLoad adId $adId $adError"
        )
        callback?.onError(adError.toString())
    }
}
