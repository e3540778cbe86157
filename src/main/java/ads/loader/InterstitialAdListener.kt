/*
 * Listens to a MAX interstitial for an InterstitialLoader. On load it attaches the MAX revenue
 * listener and passes the MaxInterstitialAd itself, not the MaxAd argument, to the callback. On
 * failure it records the id with an "inter" prefix, logs it and reports the error text, which is
 * null when the error is null.
 */
package ads.loader

import ads.AdUtils
import ads.Logger
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

class InterstitialAdListener(
    private val interstitialAd: MaxInterstitialAd,
    private val provider: InterstitialLoader,
    private val callback: AdCallback?,
    private val adId: String
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        val revenueListenerProvider = provider.adMediation.revenueListenerProvider
        interstitialAd.setRevenueListener(revenueListenerProvider?.getMaxRevenueListener())
        callback?.onLoaded(interstitialAd)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
        AdUtils.validateAdId("inter $adId")
        Logger.log(
            provider.tag,
            "startLoadingMaxIns onAdFailedToLoad adId $adId $error"
        )
        callback?.onError(error?.toString())
    }

    override fun onAdDisplayed(ad: MaxAd) {
        // maxAdShowing is true from display until onAdHidden clears it.
        provider.maxAdShowing = true
    }

    override fun onAdHidden(ad: MaxAd) {
        provider.maxAdShowing = false
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {

    }

    override fun onAdClicked(ad: MaxAd) {

    }
}
