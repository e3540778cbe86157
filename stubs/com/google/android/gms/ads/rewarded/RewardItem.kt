// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardItem), which no
// registry serves: the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded

interface RewardItem {
    val amount: Int
    val type: String
}
