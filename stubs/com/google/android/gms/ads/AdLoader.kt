// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoader), which no registry serves:
// a native ad loader whose load fills with a plain placeholder native ad (headline "Ad") and hands
// it to its native-ad listener on the main thread; the ad reports its impression and paid value
// once a NativeAdView shows it.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    private val nativeListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?
) {

    fun loadAd(request: AdRequest) {
        PlaceholderAd.mainHandler.post { nativeListener?.onNativeAdLoaded(PlaceholderNativeAd(adListener)) }
    }

    class Builder(context: Context, adUnitId: String) {
        private var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeListener = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun withNativeAdOptions(options: NativeAdOptions) = this

        fun build() = AdLoader(nativeListener, adListener)
    }

    private class PlaceholderNativeAd(private val adListener: AdListener?) : NativeAd() {
        override val headline = "Ad"
        override val body = "A placeholder ad"
        override val callToAction = "Open"
        override val icon: Image? = null
        private var impressed = false
        private var destroyed = false

        override fun recordImpression() {
            if (!impressed && !destroyed) {
                impressed = true
                adListener?.onAdImpression()
                onPaidEventListener?.onPaidEvent(PlaceholderAd.value)
            }
        }

        override fun destroy() {
            destroyed = true
        }
    }
}
