// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAd), which no registry
// serves: the assets of a loaded native ad and its paid-event listener. AdLoader's placeholder is
// the only one made.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import android.net.Uri
import com.google.android.gms.ads.OnPaidEventListener

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val icon: Image?
    var onPaidEventListener: OnPaidEventListener? = null

    abstract fun destroy()

    /** Called by the NativeAdView that shows the ad. */
    internal abstract fun recordImpression()

    abstract class Image {
        abstract val drawable: Drawable?
        abstract val uri: Uri?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
