package mediation

import ads.loader.AdCallback
import ads.loader.AdManagerBannerLoader
import ads.loader.InterstitialLoader
import ads.loader.NativeAdProvider
import ads.loader.RevenueListenerProvider
import ads.loader.RewardedAdProvider
import ads.revenue.AnalyticsReporter
import ads.revenue.LazyHolders
import android.app.Activity
import android.content.Context
import app.support.RemoteConfigManager
import com.ad.mediation.sdk.models.AdMediationConfig
import com.ad.mediation.sdk.models.NativeBannerEffect
import com.applovin.mediation.ads.MaxInterstitialAd
import java.lang.ref.WeakReference

/**
 * The app's ad facade: one instance owns the loaders of every placement (the bottom banner, the
 * splash ad, interstitials and rewarded videos) and reads their mediation configs from remote
 * config. With no config, or when no ad loads, every "ready" check answers false and every show
 * reports onError, so callers go on without an ad.
 */
class AdMediation private constructor(context: Context) {

    val context: Context = context.applicationContext

    private var activityRef: WeakReference<Activity>? = null

    /**
     * The last activity that asked for ads; MAX needs one to load. Held weakly.
     */
    var activity: Activity?
        get() = activityRef?.get()
        set(value) {
            activityRef = value?.let { WeakReference(it) }
        }

    /**
     * Gives the loaders the listeners that report each shown ad's paid revenue.
     */
    var revenueListenerProvider: RevenueListenerProvider? = LazyHolders

    val bannerLoader = AdManagerBannerLoader(this)
    val interstitialLoader = InterstitialLoader(this)
    val rewardedLoader = RewardedAdProvider(this)

    /**
     * The medium native banner's loader.
     */
    val mediumBannerLoader = NativeAdProvider(this)

    /**
     * The splash screen's interstitial, loaded apart from the in-game one.
     */
    val splashAd = InterstitialLoader(this)

    /**
     * The in-game interstitial and rewarded placements, whichever network serves them.
     */
    val ironSourceInterstitial get() = interstitialLoader
    val ironSourceRewarded get() = rewardedLoader
    val appLovinRewarded get() = rewardedLoader

    init {
        val remoteConfig = RemoteConfigManager.provider.getInstance()
        fun remote(key: String) = remoteConfig.getStringValue(key, "")
        bannerLoader.config = AdMediationConfig.parse(
            remote("android_mediation_banner_order_and_type"),
            NativeBannerEffect.fromJson(remote("native_banner_ad_effect_test"))
        )
        mediumBannerLoader.config = AdMediationConfig.parse(remote("android_mediation_medium_banner_order"))
        interstitialLoader.config = AdMediationConfig.parse(remote("android_mediation_inter"))
        rewardedLoader.config = AdMediationConfig.parse(remote("android_mediation_reward"))
        if ("on".equals(remote("splash_ad_enable"), ignoreCase = true)) {
            splashAd.config = AdMediationConfig.parse(remote("android_mediation_inter"))
        }
    }

    /**
     * Marks the mediation started and preloads the full-screen placements.
     */
    fun initialize() {
        isInitialized = true
        splashAd.preload()
        interstitialLoader.preload()
        rewardedLoader.preload()
    }

    fun isRewardReady(): Boolean = rewardedLoader.isAdReady()

    fun isRewardVideoLoaded(): Boolean = isRewardReady()

    fun isRewardedAdReady(): Boolean = isRewardReady()

    fun isReady(): Boolean = isRewardReady()

    fun showRewarded(activity: Activity, callback: AdCallback) {
        this.activity = activity
        rewardedLoader.show(activity, callback)
    }

    fun show(activity: Activity, callback: AdCallback) = showRewarded(activity, callback)

    fun loadRewardedAd() = rewardedLoader.preload()

    fun isInterstitialReady(): Boolean {
        val ad = interstitialLoader.currentAd
        return if (ad is MaxInterstitialAd) ad.isReady else ad != null
    }

    fun isLoaded(): Boolean = isInterstitialReady()

    /**
     * The caller learns the outcome as onStatus: 0 once the ad closes, -1 when none could show.
     */
    fun showInterstitial(activity: Activity, callback: AdCallback) {
        this.activity = activity
        interstitialLoader.show(activity, InterstitialOutcome(callback))
    }

    private class InterstitialOutcome(private val callback: AdCallback) : AdCallback() {
        override fun onImpression() = callback.onImpression()

        override fun onClosed() {
            callback.onClosed()
            callback.onStatus(0, null)
        }

        override fun onError(msg: String?) {
            callback.onError(msg)
            callback.onStatus(-1, msg)
        }
    }

    /**
     * Drops every cached ad and waiting caller, once ads are turned off.
     */
    fun releaseAds() {
        bannerLoader.release()
        mediumBannerLoader.release()
        splashAd.release()
        interstitialLoader.release()
        rewardedLoader.release()
    }

    fun logEvent(eventName: String) {
        AnalyticsReporter.EventTracker.logEventSimple(eventName)
    }

    /**
     * Java callers reach the instance as AdMediation.Factory.get(context).
     */
    object Factory {
        @JvmStatic
        fun get(context: Context): AdMediation = getInstance(context)
    }

    companion object {
        @Volatile
        private var instance: AdMediation? = null

        /**
         * Whether ads are shown at all; false once the user has removed them.
         */
        @JvmField
        var enabled = true

        var adsEnabled: Boolean
            get() = enabled
            set(value) {
                enabled = value
            }

        /**
         * A user who removed ads.
         */
        val vipUser: Boolean get() = !enabled

        val interstitialEnabled: Boolean get() = enabled && instance?.interstitialLoader?.config != null

        var isInitialized = false
            private set

        /**
         * Rewarded videos load through rewardedLoader.
         */
        @JvmField
        var useRewardedLoader = true

        /**
         * The Amazon slot bid before a MAX load; empty means no Amazon bid.
         */
        @JvmField
        var amazonSlotId = ""

        fun getInstance(context: Context): AdMediation {
            val mediation = instance ?: synchronized(this) {
                instance ?: AdMediation(context).also { instance = it }
            }
            if (context is Activity) {
                mediation.activity = context
            }
            return mediation
        }

        fun get(context: Context): AdMediation = getInstance(context)

        fun logEvent(mediation: AdMediation, eventName: String) = mediation.logEvent(eventName)

        fun trackEvent(mediation: AdMediation, eventName: String) = mediation.logEvent(eventName)
    }
}
