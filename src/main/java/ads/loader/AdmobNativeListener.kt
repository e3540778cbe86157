/*
 * Reports a native ad's load failure, impression and close to its queue item's listener, and
 * checks the id through AdUtils when loading fails. Clicks and opens are ignored, and the loaded
 * ad itself arrives through the separate forNativeAd handler.
 */
package ads.loader

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import ads.AdUtils
import ads.Logger
import ads.loader.AdLoadQueue.AdLoadItem

class AdmobNativeListener(
    val adId: String?,
    val loader: AdManagerBannerLoader,
    callback: AdLoadItem.AdLoadListener?
) : AdListener() {
    val callback: AdCallback? = callback

    override fun onAdImpression() {
        callback?.onImpression()
    }

    override fun onAdClicked() {}

    override fun onAdOpened() {}

    override fun onAdClosed() {
        callback?.onClosed()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdUtils.validateAdId("nt $adId")
        Logger.log(loader.tag, "startLoadingAdmobNative onAdFailedToLoad adId $adId $adError")
        callback?.onError(adError.toString())
    }
}
