// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest), which no registry
// serves: an ad request with no targeting.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
