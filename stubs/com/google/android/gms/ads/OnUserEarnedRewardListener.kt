// Stand-in for Google Mobile Ads (com.google.android.gms.ads.OnUserEarnedRewardListener), which
// no registry serves: told of the reward a rewarded ad earned.
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}
