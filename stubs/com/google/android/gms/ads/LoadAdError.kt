// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError), which no registry
// serves: the error a load reports to its listener.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        /** The SDK's code for a request that could not reach the ad server. */
        const val ERROR_CODE_NETWORK_ERROR = 2

        /** The failure every load reports here: no ad network can be reached from this build. */
        internal fun networkError() = LoadAdError(ERROR_CODE_NETWORK_ERROR, "Network error.", "com.google.android.gms.ads")
    }
}
