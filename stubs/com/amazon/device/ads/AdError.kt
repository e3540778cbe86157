// Stand-in for Amazon APS (com.amazon.device.ads.AdError), which no registry serves: the error a
// bid request reports.
package com.amazon.device.ads

class AdError(val code: ErrorCode, val message: String) {
    enum class ErrorCode { NETWORK_ERROR }

    override fun toString() = "AdError(code=$code, message=$message)"
}
