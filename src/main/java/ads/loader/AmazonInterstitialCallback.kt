/*
 * Links an Amazon bid request to a MAX interstitial load. Whether the bid succeeds or fails, its
 * response or error is attached as a local extra parameter and the interstitial is loaded anyway.
 */
package ads.loader

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.ads.MaxInterstitialAd

class AmazonInterstitialCallback(private val interstitialAd: MaxInterstitialAd?):
    DTBAdCallback {
    override fun onFailure(adError: AdError) {
        interstitialAd!!.setLocalExtraParameter("amazon_ad_error", adError)
        interstitialAd!!.loadAd()
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        interstitialAd!!.setLocalExtraParameter("amazon_ad_response", dtbAdResponse)
        interstitialAd!!.loadAd()
    }
}
