// Stand-in for Amazon APS (com.amazon.device.ads.DTBAdRequest), which no registry serves: a bid
// request that fills with a plain placeholder bid for its slots, reported to its callback on the
// main thread (the callers then load their MAX ad with it).
package com.amazon.device.ads

import android.os.Handler
import android.os.Looper

class DTBAdRequest {
    private val sizes = ArrayList<DTBAdSize>()

    fun setSizes(vararg adSizes: DTBAdSize) {
        sizes.clear()
        sizes.addAll(adSizes)
    }

    fun loadAd(callback: DTBAdCallback) {
        val bid = DTBAdResponse(ArrayList(sizes))
        Handler(Looper.getMainLooper()).post { callback.onSuccess(bid) }
    }
}
