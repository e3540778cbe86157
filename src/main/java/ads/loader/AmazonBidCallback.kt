/*
 * Attaches the Amazon bid response or error to the MAX view as a local extra parameter and then
 * loads the view, so a failed bid still lets MAX load.
 */
package ads.loader

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.ads.MaxAdView

class AmazonBidCallback(val adView: MaxAdView) : DTBAdCallback {
    override fun onFailure(adError: AdError) {
        adView.setLocalExtraParameter("amazon_ad_error", adError);
        adView.loadAd()
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        adView.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
        adView.loadAd()
    }
}
