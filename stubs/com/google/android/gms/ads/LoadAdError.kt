// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError), which no registry
// serves: the error a load reports to its listener. The placeholder loads here always fill.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
