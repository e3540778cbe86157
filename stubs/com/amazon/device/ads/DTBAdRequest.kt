// Stand-in for Amazon APS (com.amazon.device.ads.DTBAdRequest), which no registry serves: a bid
// request that can reach no bidder here, so it reports a network failure to its callback on the
// main thread (the callers then load their MAX ad without a bid).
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
        Handler(Looper.getMainLooper()).post {
            callback.onFailure(AdError(AdError.ErrorCode.NETWORK_ERROR, "No bidder can be reached for ${sizes.map { it.slotUUID }}"))
        }
    }
}
