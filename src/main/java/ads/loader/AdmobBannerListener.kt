/*
 * Forwards an AdMob banner's load result to the queue item's listener. The AdView itself is passed
 * as the loaded ad, because the SDK's load callback carries no ad object. Open, close and click
 * events are ignored.
 */
package ads.loader

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import ads.Logger
import ads.loader.AdLoadQueue.AdLoadItem

class AdmobBannerListener(
    val loader: AdManagerBannerLoader,
    val adId: String?,
    callback: AdLoadItem.AdLoadListener?,
    val adView: AdView
) : AdListener() {
    val callback: AdCallback? = callback

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Logger.log(loader.tag, "startLoadingAdmobBanner50dp onAdFailedToLoad adId $adId $adError")
        callback?.onError(adError.toString())
    }

    override fun onAdOpened() {}

    override fun onAdLoaded() {
        Logger.log(loader.tag, "startLoadingAdmobBanner50dp onAdLoaded adId $adId")
        callback?.onLoaded(adView)
    }

    override fun onAdClosed() {}

    override fun onAdClicked() {}
}
