package ads.loader

import ads.Logger
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Hands a loaded AdMob native ad to its queue item; load failures come through AdmobNativeListener.
 */
class AdmobNativeAdLoadCallback(
    val loader: BaseAdLoader<*>,
    val adId: String?,
    val callback: AdCallback?
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        Logger.log(loader.tag, "startLoadingAdmobNative onAdLoaded adId $adId")
        callback?.onLoaded(nativeAd)
    }
}
