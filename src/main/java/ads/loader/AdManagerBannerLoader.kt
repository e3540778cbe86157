/*
 * Loads AdMob native ads and anchored adaptive banners for the BaseAdLoader cache, choosing the
 * path from each entry's adType. Native loads report the ad through the forNativeAd handler and
 * lifecycle events through AdmobNativeListener. Banners report the AdView itself through
 * AdmobBannerListener once it has loaded. storeAd records the success in config before the base
 * class serves or caches the ad, and destroyAd frees NativeAd and AdView objects when they leave
 * the cache.
 */
package ads.loader

import android.app.Activity
import android.content.res.Configuration
import com.ad.mediation.sdk.models.AdMediationAdInfo
import com.ad.mediation.sdk.models.AdType
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import ads.Logger
import ads.loader.AdLoadQueue.AdLoadItem
import mediation.AdMediation

class AdManagerBannerLoader(adMediation: AdMediation) : BaseAdLoader<Any>(adMediation) {

    override val tag get() = "AdManagerBanner"

    override fun showAd(
        activity: Activity,
        ad: Any?,
        adId: String,
        callback: AdCallback
    ) {

    }

    override fun storeAd(ad: Any?, info: AdMediationAdInfo?, requestNext: Boolean): AdCallback? {
        config?.updateSuccess(info)
        return super.storeAd(ad, info, requestNext)
    }

    /**
     * NativeAd instances and banner AdViews are destroyed. Any other ad is only
     * removed from the cache.
     */
    override fun destroyAd(ad: Any?) {
        (ad as? NativeAd)?.destroy()
        (ad as? AdView)?.destroy()
        // Clears the cache when the destroyed ad is the cached one, so show and loadedAd cannot
        // hand out a destroyed object.
        if (ad == currentAd) {
            currentAd = null
        }
    }

    override fun startLoading(
        adWrapper: AdMediationAdInfo,
        callback: AdLoadItem.AdLoadListener?
    ) {
        val adId = adWrapper.id
        // An empty id fails this queue item at once, without contacting AdMob.
        if (adId.isNullOrEmpty()) {
            callback?.onError("adId is empty $adId")
            return
        }
        when (adWrapper.adType) {
            AdType.AD_ADMOB_NATIVE -> {
                Logger.log(tag, "startLoadingAdmobNative adId $adId")
                val builder = AdLoader.Builder(adMediation.context, adId)
                // The loaded NativeAd arrives through the forNativeAd handler, while load
                // failures, impressions and closes arrive through the AdListener set next.
                builder.forNativeAd(
                    AdmobNativeAdLoadCallback(this, adId, callback)
                )
                builder.withAdListener(AdmobNativeListener(adId, this, callback))
                builder.withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(3)
                        .build()
                )
                val adLoader: AdLoader = builder.build()
                adLoader.loadAd(AdRequest.Builder().build())
            }

            AdType.AD_ADMOB_BANNER -> {
                Logger.log(tag, "startLoadingAdmobBanner50dp  adId $adId")
                // A new AdView is created for each load, and its listener keeps a reference so it
                // can report this view as the loaded ad.
                val adView = AdView(adMediation.context)

                val displayMetrics = adMediation.context.getResources().getDisplayMetrics()

                val adWidthPixels = displayMetrics.widthPixels.toFloat()
                val density = displayMetrics.density
                // in landscape the height of the display is used as the banner width
                val screenWidth = if (adMediation.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    displayMetrics.heightPixels.toFloat() else adWidthPixels
                // Example: a portrait screen 1080 pixels wide at density 2.75 gives 392.7 dp,
                // which is truncated to 392 for the adaptive size request.
                val adWidth = (screenWidth / density).toInt()

                // The size is computed for the current orientation, and the size and ad unit id
                // have to be set before loadAd is called.
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adMediation.context, adWidth)
                adView.setAdSize(adSize)
                adView.adUnitId = adId
                adView.adListener = AdmobBannerListener(this, adId, callback, adView)
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
                // The paid-event listener comes from revenueListenerProvider and stays null when
                // no provider is set.
                adView.onPaidEventListener = adMediation.revenueListenerProvider?.getPaidEventListener()
            }

            else -> {
                // Any other adType is rejected by this loader, including the interstitial types.
                callback?.onError("ad provider not support now ${adWrapper.adType}")
            }
        }
    }
}
