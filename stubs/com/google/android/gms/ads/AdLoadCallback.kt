// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoadCallback), which no registry
// serves: the result callback of a full-screen ad load.
package com.google.android.gms.ads

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
