/*
 * Rewarded counterpart of the interstitial bridge, used by RewardedAdProvider.startLoading. The
 * Amazon response or error is attached to the MAX rewarded ad, which is then loaded in either
 * case.
 */
package ads.loader

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.ads.MaxRewardedAd

class AmazonRewardedCallback (private val rewardedAd: MaxRewardedAd?):
    DTBAdCallback {
    override fun onFailure(adError: AdError) {
        rewardedAd!!.setLocalExtraParameter("amazon_ad_error", adError)
        rewardedAd!!.loadAd()
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        rewardedAd!!.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
        rewardedAd!!.loadAd()
    }
}
