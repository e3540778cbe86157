/*
 * Loads and shows rewarded ads from AdMob or AppLovin MAX. startLoading chooses the SDK by ad type
 * and wires a load listener that reports to the queue item's AdLoadListener. For MAX, an Amazon
 * bid may be requested first, and its callback then starts the MAX load. showAd installs a
 * show-time listener that reports to the caller and preloads again after close. Failed loads retry
 * with a growing delay, which a successful store resets.
 */
package ads.loader

import android.app.Activity
import android.os.Handler
import ads.AdUtils
import ads.Logger
import mediation.AdMediation
import com.ad.mediation.sdk.models.AdMediationAdInfo
import com.ad.mediation.sdk.models.AdType
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class RewardedAdProvider(adMediation: AdMediation): BaseAdLoader<Any>(adMediation) {
    val logTag = "AdManagerReward"
    override val tag: String get() {
        return logTag
    }

    /**
     * Set by the MAX listeners while a MAX rewarded ad is on screen. startLoading checks it to
     * avoid reloading that ad instance mid-show.
     */
    var rewardShowing = false
    /**
     * Counts consecutive load failures. It is a Double so it can feed pow and min directly.
     */
    private var retryAttempt = 0.0
    override fun onLoadFailed(adId: String?) {
        super.onLoadFailed(adId)
        retryAttempt++
        val delayMillis = TimeUnit.SECONDS.toMillis(
            2.0.pow(min(6.0, retryAttempt)).toLong()
        )
        Logger.log(
            logTag,
            "onLoadFailed retryAttempt $retryAttempt"
        )
        // Handler() with no argument uses the calling thread's Looper. It throws on a thread
        // without a Looper, so this method must be called from a thread that has one.
        Handler().postDelayed({ preload() }, delayMillis)
    }

    override fun storeAd(ad: Any?, info: AdMediationAdInfo?, isRefresh: Boolean): AdCallback? {
        // Resetting here means the first failure after a successful load waits only 2 s again.
        retryAttempt = 0.0
        return super.storeAd(ad, info, isRefresh)
    }

    override fun destroyAd(ad: Any?) {
        // Only MAX ads are destroyed here. Any other ad object is left untouched.
        if (ad is MaxRewardedAd) {
            ad.destroy()
        }
    }

    override fun showAd(activity: Activity, ad: Any?, adId: String, callback: AdCallback) {
        if (ad is RewardedAd) {
            // The content callback is set before show so that dismiss, show failure and impression
            // events reach the caller.
            ad.fullScreenContentCallback =
                AdMobRewardCallback(
                    callback,
                    this, adId
                )
            ad.show(
                activity,
                UserEarnedRewardListener(this, adId,
                    callback))
        } else if (ad is MaxRewardedAd) {
            // A MAX ad that is not ready reports a show failure instead of calling showAd.
            if (ad.isReady) {
                // This replaces the load-time MaxRewardedLoadListener, so display, hide and reward
                // events go to the caller's callback.
                ad.setListener(MaxRewardListener(callback, this, adId))
                ad.showAd()

            } else {
                AdUtils.validateAdIdOnLoad("failed reward $adId")
                callback.onError("failed to show ad not ready")
            }
        } else {
            callback?.onError("failed to show $adId type not support")
        }
    }

    override fun startLoading(adWrapper: AdMediationAdInfo, callback: AdLoadQueue.AdLoadItem.AdLoadListener?) {
        val adId = adWrapper.id
        if (adId.isNullOrEmpty()) {
            if (callback != null) {
                // Failing at once lets the queue skip this item rather than wait for it.
                callback.onError("adId is empty $adId")
            }
            return
        }

        when (adWrapper.adType) {
            AdType.AD_ADMOB_REWARD -> {
                val adRequest = AdRequest.Builder().build()
                RewardedAd.load(
                    adMediation.context,
                    adId,
                    adRequest,
                    AdMobRewardLoadCallback(callback, this, adId)
                )
            }
            AdType.AD_MAX_REWARD -> {
                val activity = adMediation.activity
                // MaxRewardedAd.getInstance needs an Activity. Without one, the item fails with
                // "skip max".
                if (activity == null) {
                    if (callback != null) {
                        callback.onError("skip max")
                    }
                    return
                }
                // getInstance may return the same instance that is on screen, so a new load is
                // refused until onAdHidden clears the flag.
                if (rewardShowing) {
                    if (callback != null) {
                        callback.onError("last max ad is showing")
                    }
                    return
                }
                val maxAd = MaxRewardedAd.getInstance(adId, activity)
                maxAd.setListener(MaxRewardedLoadListener(maxAd, this, callback, adId))
                val aid = AdMediation.amazonSlotId
                // An empty Amazon slot id means no bid, and the MAX load starts directly.
                // Otherwise AmazonRewardedCallback starts it after the bid finishes.
                if (aid.isEmpty()) {
                    maxAd.loadAd()
                } else {
                    // Amazon demand request
                    val slot = DTBAdSize.DTBVideo(320, 480, aid)
                    val adLoader = DTBAdRequest()
                    adLoader.setSizes(slot)
                    adLoader.loadAd(AmazonRewardedCallback(maxAd))
                }
            }
            else -> {
                if (callback != null) {
                    callback.onError("ad provider not support now ${adWrapper.adType}")
                }
            }
        }
    }

    /**
     * For a MAX ad, readiness comes from isReady. Any other stored object counts as ready just by
     * being present, and a null currentAd gives false.
     */
    fun isAdReady(): Boolean {
        val ad = currentAd
        return if (ad is MaxRewardedAd) {
            ad.isReady && currentAd != null
        } else {
            return  ad != null
        }
    }
}
