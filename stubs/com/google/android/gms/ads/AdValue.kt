// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdValue), which no registry serves:
// the revenue of a paid ad event.
package com.google.android.gms.ads

class AdValue(val currencyCode: String, val valueMicros: Long)
