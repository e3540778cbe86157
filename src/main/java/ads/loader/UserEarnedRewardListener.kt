package ads.loader

import ads.Logger
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Passes an AdMob reward to the caller as onStatus(amount), as MaxRewardListener does for MAX.
 */
class UserEarnedRewardListener(
    private val provider: RewardedAdProvider,
    private val adId: String,
    private val callback: AdCallback
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(reward: RewardItem) {
        Logger.log(provider.logTag, "onUserEarnedReward $adId")
        callback.onStatus(reward.amount, null)
    }
}
