// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAdView), which no
// registry serves: the layout root that holds a native ad's asset views; the ad's impression counts
// once the view with its ad is on screen.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var nativeAd: NativeAd? = null
        private set

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
        if (isAttachedToWindow) {
            ad.recordImpression()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        nativeAd?.recordImpression()
    }
}
