/*
 * Relays the show lifecycle of an AdMob interstitial to the caller's AdCallback and logs show and
 * click events. On dismissal it reports onClosed and then asks the loader to preload the next
 * interstitial, because show has already emptied the cache.
 */
package ads.loader

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import ads.AdUtils
import mediation.AdMediation

class AdmobInterstitialCallback(
    val callback: AdCallback?,
    val loader: InterstitialLoader,
    val adId: String
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        callback?.onClosed()
        loader.preload()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdUtils.validateAdIdOnLoad("failed interstitial $adId")
        callback?.onError("failed to show $adError")
    }

    override fun onAdShowedFullScreenContent() {
        AdUtils.validateAdIdOnLoad("interstitial $adId")
        callback?.onImpression()
        AdMediation.logEvent(loader.adMediation, "adm_inter_show")
    }

    override fun onAdClicked() {
        AdMediation.logEvent(loader.adMediation, "adm_inter_click")
    }
}
