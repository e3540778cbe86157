/*
 * Loads and shows full-screen interstitials from AdMob or AppLovin MAX on top of BaseAdLoader's
 * single-ad cache. startLoading picks the network from each entry's adType and can put an Amazon
 * bid request ahead of a MAX load. showAd attaches the show listener that matches the ad's class.
 * Failed loads retry preload with exponential backoff, and retryAttempt is reset whenever an ad is
 * stored. While maxAdShowing is true, new MAX loads are refused.
 */
package ads.loader

import android.app.Activity
import android.os.Handler
import com.ad.mediation.sdk.models.AdMediationAdInfo
import com.ad.mediation.sdk.models.AdType
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import ads.AdUtils
import ads.Logger
import ads.loader.AdLoadQueue.AdLoadItem
import mediation.AdMediation

class InterstitialLoader(adMediation: AdMediation) : BaseAdLoader<Any>(adMediation) {

    override val tag: String get() = "AdManagerInter"

    var maxAdShowing = false
    var retryAttempt = 0.0

    /**
     * Any stored ad, fresh or cached, resets the backoff, so the next failure waits the shortest
     * delay again.
     */
    override fun storeAd(ad: Any?, info: AdMediationAdInfo?, requestNext: Boolean): AdCallback? {
        retryAttempt = 0.0
        return super.storeAd(ad, info, requestNext)
    }

    override fun onLoadFailed(msg: String?) {
        super.onLoadFailed(msg)
        // Example: the first failure after a store waits 2 s, the third waits 8 s, and the sixth
        // and every later one wait 64 s.
        retryAttempt += 1.0
        Logger.log(tag, "onLoadFailed retryAttempt $retryAttempt")
        // exponential backoff, capped at 2^6 seconds
        val delayMillis = TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, retryAttempt)).toLong())
        // Handler() binds to the calling thread's Looper, so this has to run on a thread that has
        // one.
        Handler().postDelayed({
            preload()
        }, delayMillis)
    }

    /**
     * Only MAX interstitials are destroyed here, and other ad types are left as they are.
     */
    override fun destroyAd(ad: Any?) {
        when(ad) {
            is MaxInterstitialAd -> ad.destroy()
        }
    }

    override fun showAd(
        activity: Activity,
        ad: Any?,
        adId: String,
        callback: AdCallback
    ) {
        // For AdMob, the callback is attached before show, so impression, dismissal and
        // show-failure events reach the caller.
        when(ad) {
            is InterstitialAd -> {
                ad.fullScreenContentCallback = AdmobInterstitialCallback(callback, this, adId)
                ad.show(activity)
            }
            is MaxInterstitialAd -> {
                if(ad.isReady) {
                    // Replaces the load listener set in startLoading with one that reports show
                    // events and preloads after the ad is hidden.
                    ad.setListener(MaxInterstitialListener(callback, this))
                    ad.showAd()
                } else {
                    // The ad has already been taken out of the cache, so a MAX ad that is not
                    // ready is destroyed.
                    ad.destroy()
                    AdUtils.validateAdIdOnLoad("failed showAD $adId")
                    callback.onError("failed to show $adId MaxInterstitialAd is not ready")
                }
            }
            else -> {
                callback.onError("failed to show $adId type not support")
            }
        }
    }

    override fun startLoading(adWrapper: AdMediationAdInfo, callback: AdLoadItem.AdLoadListener?) {
        val adId = adWrapper.id
        if (adId.isNullOrEmpty()) {
            callback?.onError("adId is empty $adId")
            return
        }
        when (adWrapper.adType) {
            AdType.AD_ADMOB_INS -> {
                // The load result comes back through AdmobInterstitialLoadCallback, which forwards
                // it to this item's listener.
                InterstitialAd.load(adMediation.context, adId, AdRequest.Builder().build(), AdmobInterstitialLoadCallback(callback, this, adId))
            }
            AdType.AD_MAX_INS -> {
                // MAX interstitials are built against an Activity, so without one the entry is
                // skipped with an error.
                val activity = this.adMediation.activity
                if (activity == null) {
                    callback?.onError("skip max")
                } else if(maxAdShowing) {
                    callback?.onError("last max ad is showing")
                } else {
                    val maxAd = MaxInterstitialAd(adId, activity)
                    maxAd.setListener(InterstitialAdListener(maxAd, this, callback, adId))
                    // With an Amazon slot id, a 320x480 video bid is requested first and the MAX
                    // ad is handed to AmazonInterstitialCallback instead of being loaded here.
                    // Without a slot id, MAX loads directly.
                    val slotId = AdMediation.amazonSlotId

                    if (slotId.isEmpty()) {
                        maxAd.loadAd()
                    } else {
                        val dtbAdRequest = DTBAdRequest()
                        dtbAdRequest.setSizes(DTBAdSize.DTBVideo(320, 480, slotId))
                        dtbAdRequest.loadAd(AmazonInterstitialCallback(maxAd))
                    }
                }
            }
            else -> {
                callback?.onError("ad provider not support now ${adWrapper.adType}")
            }
        }
    }
}
