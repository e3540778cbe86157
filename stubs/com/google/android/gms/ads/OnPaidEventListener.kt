// Stand-in for Google Mobile Ads (com.google.android.gms.ads.OnPaidEventListener), which no
// registry serves. No ad loads here, so it is never called.
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
