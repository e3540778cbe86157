// Stand-in for Amazon APS (com.amazon.device.ads.DTBAdCallback), which no registry serves: the
// outcome of a bid request.
package com.amazon.device.ads

interface DTBAdCallback {
    fun onFailure(adError: AdError)
    fun onSuccess(dtbAdResponse: DTBAdResponse)
}
