// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdSize), which no registry serves:
// a banner size in dp.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    companion object {
        /**
         * The SDK's anchored adaptive banner: full width, about 15% of the screen height in the
         * current orientation, kept between 50 dp and 90 dp.
         */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val metrics = context.resources.displayMetrics
            val screenHeightDp = (metrics.heightPixels / metrics.density).toInt()
            return AdSize(width, (screenHeightDp * 15 / 100).coerceIn(50, 90))
        }
    }
}
