/*
 * Show-time listener for a MAX interstitial. A display reports an impression and logs it, while
 * hiding or a failed display tells the caller and then preloads the next ad. Load and click events
 * are ignored, because loading used a different listener.
 */
package ads.loader

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import mediation.AdMediation

class MaxInterstitialListener(
    val callback: AdCallback?,
    val loader: InterstitialLoader
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd?) {

    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {

    }

    override fun onAdDisplayed(ad: MaxAd?) {
        callback?.onImpression()
        AdMediation.logEvent(loader.adMediation, "adm_inter_show")
    }

    override fun onAdHidden(ad: MaxAd?) {
        callback?.onClosed()
        loader.preload()
    }

    override fun onAdClicked(ad: MaxAd?) {

    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        callback?.onError("failed to show $error")
        loader.preload()
    }
}
