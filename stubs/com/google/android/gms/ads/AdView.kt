// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView), which no registry serves: a
// banner whose load fills with a plain placeholder (PlaceholderAd) and reports onAdLoaded; once it
// is on screen it reports its impression and paid value, as a network's banner does.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var onPaidEventListener: OnPaidEventListener? = null
    var adSize: AdSize? = null
        private set
    private var loaded = false
    private var impressed = false

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        PlaceholderAd.mainHandler.post {
            removeAllViews()
            addView(PlaceholderAd.bannerView(context))
            loaded = true
            impressed = false
            adListener?.onAdLoaded()
            if (isAttachedToWindow) {
                recordImpression()
            }
        }
    }

    fun destroy() {
        removeAllViews()
        loaded = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recordImpression()
    }

    private fun recordImpression() {
        if (loaded && !impressed) {
            impressed = true
            adListener?.onAdImpression()
            onPaidEventListener?.onPaidEvent(PlaceholderAd.value)
        }
    }
}
