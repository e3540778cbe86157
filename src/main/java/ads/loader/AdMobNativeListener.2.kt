/*
 * Passes Google Mobile Ads native-ad events for one ad unit on to an AdCallback. Close and
 * impression events go straight through. A load failure is recorded through AdUtils.validateAdId
 * with an "nt" prefix, logged under the provider's tag and reported as the error's text. Clicks
 * and opens are ignored.
 */
package ads.loader

import ads.AdUtils
import ads.Logger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdMobNativeListener (
    private val adId: String,
    private val provider: NativeAdProvider,
    private val callback: AdCallback?,
) : AdListener() {

    override fun onAdClosed() {
        callback?.onClosed()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        AdUtils.validateAdId("nt $adId")
        Logger.log(
            provider.logTag,
            "startLoadingAdmobNative onAdFailedToLoad adId $adId $adError"
        )
        callback?.onError(adError.toString())
    }

    override fun onAdImpression() {
        callback?.onImpression()
    }


    override fun onAdClicked() {
    }

    override fun onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
    }
}
