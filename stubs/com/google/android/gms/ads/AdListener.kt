// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener), which no registry
// serves: the banner/native ad events, all no-ops until overridden.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}
