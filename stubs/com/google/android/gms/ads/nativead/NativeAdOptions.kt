// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead.NativeAdOptions), which no
// registry serves: native ad options (the AdChoices corner).
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor(val adChoicesPlacement: Int) {
    class Builder {
        private var adChoicesPlacement = 1

        fun setAdChoicesPlacement(placement: Int) = apply { adChoicesPlacement = placement }

        fun build() = NativeAdOptions(adChoicesPlacement)
    }
}
