/*
 * Loads AdMob native ads for the mediation layer. startLoading checks the ad id and type, then
 * builds an AdLoader whose native-ad callback and ad listener both report to the same
 * AdLoadListener, so success or failure reaches the load queue. showAd does nothing. destroyAd
 * releases a NativeAd and clears currentAd when the ad is the stored one.
 */
package ads.loader

import android.app.Activity
import ads.Logger
import mediation.AdMediation
import com.ad.mediation.sdk.models.AdMediationAdInfo
import com.ad.mediation.sdk.models.AdType
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class NativeAdProvider(adMediation: AdMediation) : BaseAdLoader<Any>(adMediation) {
    val logTag = "AdManagerMediumBanner"
    override val tag: String get() {
        return logTag
    }

    override fun startLoading(adWrapper: AdMediationAdInfo, callback: AdLoadQueue.AdLoadItem.AdLoadListener?) {
        val adId = adWrapper.id
        // A null or empty id fails the item immediately. Otherwise it would stay in the loading
        // state and block the queue's scan.
        if (adId.isNullOrEmpty()) {
            if (callback != null) {
                callback.onError("adId is empty $adId")
            }
            return
        }

        when (adWrapper.adType) {
            AdType.AD_ADMOB_NATIVE -> {
                Logger.log(logTag, "startLoadingAdmobNative adId $adId")
                val adLoader =
                    AdLoader.Builder(adMediation.context, adId)
                        .forNativeAd(AdmobNativeAdLoadCallback(this, adId, callback))
                        .withAdListener(AdMobNativeListener(adId, this, callback))
                        .withNativeAdOptions(NativeAdOptions.Builder()
                            .setAdChoicesPlacement(3)
                            .build()
                        ).build()
                adLoader.loadAd(AdRequest.Builder().build())
            }
            else -> {
                // Unsupported types also report an error, so the queue item is marked failed
                // instead of stuck loading.
                if (callback != null) {
                    callback.onError("ad provider not support now ${adWrapper.adType}")
                }
            }
        }
    }

    override fun showAd(activity: Activity, ad: Any?, adId: String, callback: AdCallback) {
    }

    override fun destroyAd(ad: Any?) {
        // A safe cast gives null for anything that is not a NativeAd. destroy is then skipped, but
        // currentAd is still compared and cleared.
        val nativeAd = ad as? NativeAd
        nativeAd?.destroy()
        if (ad == currentAd) {
            currentAd = null;
        }
    }

}
