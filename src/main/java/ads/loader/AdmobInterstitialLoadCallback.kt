/*
 * Receives the result of InterstitialAd.load for one queue item. A failure is checked with
 * AdUtils.validateAdId, logged and reported as an error. A loaded ad gets the revenue paid-event
 * listener before it is passed on through onLoaded.
 */
package ads.loader

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import ads.AdUtils
import ads.Logger
import ads.loader.AdLoadQueue.AdLoadItem

class AdmobInterstitialLoadCallback(
    callback: AdLoadItem.AdLoadListener?,
    val loader: InterstitialLoader,
    val adId: String?
) : InterstitialAdLoadCallback() {
    val callback: AdCallback? = callback

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdUtils.validateAdId("inter $adId")
        Logger.log(loader.tag, "startLoadingAdmobNative onAdFailedToLoad adId $adId $adError")
        callback?.onError(adError.toString())
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        ad.onPaidEventListener = loader.adMediation.revenueListenerProvider?.getPaidEventListener()
        callback?.onLoaded(ad)
    }
}
