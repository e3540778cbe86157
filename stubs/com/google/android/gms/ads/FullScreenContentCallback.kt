// Stand-in for Google Mobile Ads (com.google.android.gms.ads.FullScreenContentCallback), which no
// registry serves: the events of a shown full-screen ad, all no-ops until overridden.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}
