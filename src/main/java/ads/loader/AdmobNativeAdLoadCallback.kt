package ads.loader

import ads.Logger
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Hands a loaded AdMob native ad to its queue item; load failures come through AdmobNativeListener.
 * Its paid events go to the mediation's revenue listener, as the other AdMob loads' do.
 */
class AdmobNativeAdLoadCallback(
    val loader: BaseAdLoader<*>,
    val adId: String?,
    val callback: AdCallback?
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        Logger.log(loader.tag, "startLoadingAdmobNative onAdLoaded adId $adId")
        nativeAd.onPaidEventListener = loader.adMediation.revenueListenerProvider?.getPaidEventListener()
        callback?.onLoaded(nativeAd)
    }
}
