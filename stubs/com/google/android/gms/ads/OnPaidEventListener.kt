// Stand-in for Google Mobile Ads (com.google.android.gms.ads.OnPaidEventListener), which no
// registry serves: told of a shown ad's paid value.
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
