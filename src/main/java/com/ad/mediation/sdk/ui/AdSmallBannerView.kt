/*
 * Hosts a banner ad inside an inflated frame that holds a progress bar and a placeholder
 * container. On creation it either hides itself for VIP users or calls loadAd, which takes one of
 * two paths. With a MAX banner config it builds and auto-refreshes a MaxAdView itself, optionally
 * behind an Amazon bid request. Without one it takes a cached ad from the shared banner loader or
 * registers its listener as the loader's pending callback. showAd swaps a ready view into the
 * container, and lifecycle callbacks post, remove and tear down the refresh scheduler and the
 * current ad.
 */
package com.ad.mediation.sdk.ui

import ads.ActionScheduler
import ads.AdUtils
import ads.Logger
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBindings
import ads.banner.BannerAdListener
import ads.banner.BannerDismissListener
import binding.ProgressFrameBinding
import com.ad.mediation.sdk.models.AdStatus
import com.ad.mediation.sdk.models.AdType
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.board.free.number.match.puzzle.game.R
import com.google.android.gms.ads.nativead.NativeAd
import ads.loader.AdManagerBannerLoader
import ads.loader.AmazonBidCallback
import mediation.AdMediation
import java.util.concurrent.TimeUnit

class AdSmallBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), LifecycleObserver {

    /**
     * Shared banner loader from AdMediation. Its config picks between the MAX path and the loader
     * path, and this view reads and writes its cached ad, status and pendingCallback.
     */
    val loader: AdManagerBannerLoader
    private val adListener: BannerAdListener
    private lateinit var binding: ProgressFrameBinding
    /**
     * Ad object held so that onDestroy can destroy it if it is a NativeAd or MaxAdView and then
     * clear it.
     */
    var currentAd: Any? = null
    /**
     * Created only when the config has no MAX banner. Its runnable is posted on start and removed
     * on stop and on destroy.
     */
    private var refreshTimer: ActionScheduler? = null

    init {
        loader = AdMediation.get(context).bannerLoader
        adListener = BannerAdListener(context, this)
        val view = LayoutInflater.from(context).inflate(R.layout.view_ad_banner, this, false)
        addView(view)
        // Each required child is looked up by ID, and a missing one fails construction with the
        // resource name in the message.
        val adLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.ad_loading)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_loading))
        val adPlaceholder = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_placeholder)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_placeholder))
        binding = ProgressFrameBinding(view as FrameLayout, adLoading, adPlaceholder)
        // Ads are requested only when vipUser is false; a user who removed ads gets the view
        // hidden and nothing loads.
        if (!AdMediation.vipUser) {
            // Without a MAX banner the view depends on the loader, so a scheduler with a dismiss
            // listener is set up and the loader config is reset before the first load.
            if (null == loader.config?.bannerMax) {
                refreshTimer = ActionScheduler().apply {
                    listener = BannerDismissListener(context, this@AdSmallBannerView)
                }
                loader.config?.reset()
            }
            loadAd(context)
        } else {
            // 不展示
            this@AdSmallBannerView.visibility = GONE
        }
    }

    fun loadAd(context: Context) {
        AdMediation.get(context).logEvent("adm_banner_request")
        val adConfig = loader.config
        val maxAdConfig = adConfig?.bannerMax
        if (null != maxAdConfig) {
            val applicationContext = context.applicationContext
            val adView = MaxAdView(maxAdConfig.id, applicationContext)
            val height = applicationContext.resources.getDimension(R.dimen.banner_height).toInt()
            adView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height)
            adView.setBackgroundColor(Color.TRANSPARENT)
            adView.startAutoRefresh()
            adView.setRevenueListener(loader.adMediation.revenueListenerProvider?.getMaxRevenueListener())
            val amazonSlotId = AdMediation.amazonSlotId
            // An empty Amazon slot ID skips bidding and loads the MAX view directly. Otherwise a
            // bid request sized to the MAX format is sent, with a callback that wraps the view.
            if (amazonSlotId.isEmpty()) {
                adView.loadAd()
            } else {
                var adFormat: MaxAdFormat = MaxAdFormat.BANNER
                // Tablets use the leaderboard format, so the bid size matches the larger banner.
                if (AppLovinSdkUtils.isTablet(applicationContext)) {
                    adFormat = MaxAdFormat.LEADER
                }
                val size = adFormat.size
                val adSize = DTBAdSize(size.width, size.height, amazonSlotId)
                val bidLoader = DTBAdRequest()
                bidLoader.setSizes(adSize)
                bidLoader.loadAd(AmazonBidCallback(adView))
            }
            // The view is shown at once, before any ad fills it, and is kept so onDestroy can stop
            // and destroy it.
            currentAd = adView
            showAd(adView, maxAdConfig.id, maxAdConfig.adType)
        } else {
            Logger.log(loader.tag, "loadAD  autoRenew true ${loader.currentAd}")
            // Clears any earlier callback first, so a stale listener is not left registered.
            loader.pendingCallback = null
            if (AdMediation.vipUser) {
                adListener.onError("VIP")
            } else {
                val currentAd = loader.currentAd
                // A cached ad is handed over at once and the cache is emptied so it is not shown
                // twice. Unless a load is already running, status goes back to NULL and the loader
                // preloads the next ad.
                if (null != currentAd) {
                    adListener.onSuccess(currentAd, loader.currentInfo)
                    loader.currentAd = null
                    loader.currentInfo = null
                    if (loader.status != AdStatus.Loading) {
                        loader.status = AdStatus.NULL
                        loader.preload()
                    }
                } else {
                    // With no cached ad, the listener waits as the pending callback. A load starts
                    // only if none is in progress, so repeated calls don't stack requests.
                    loader.pendingCallback = adListener
                    if (loader.status != AdStatus.Loading) {
                        loader.loadAsync(true)
                    }
                }
            }
        }
    }

    fun showAd(bannerView: View?, adId: String, type: AdType) {
        // The container is emptied first, so a null view leaves only the progress bar showing.
        binding.container.removeAllViews()
        if (null == bannerView) {
            binding.progressBar.visibility = VISIBLE
        } else {
            // A view that already has a parent is not added again, and the container stays empty
            // in that case.
            if (null != bannerView.parent) return
            binding.progressBar.visibility = GONE
            binding.container.addView(bannerView, 0)
            // AdMob native banners are forced to 60 dp tall. At density 2.75 that gives 165 px.
            if (AdType.AD_ADMOB_NATIVE == type) {
                val params = bannerView.layoutParams as LayoutParams
                params.height =
                    (60.toFloat() * context.resources.displayMetrics.density).toInt()
                bannerView.layoutParams = params
            }
            AdMediation.get(context).logEvent("adm_banner_show")
            AdUtils.logShownAd("${type.type} $adId")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger.log(TAG, "loadBannerAd onDestroy")
        // Removing the pending runnable and dropping the scheduler stops any refresh after
        // destroy.
        refreshTimer?.let { it.handler.removeCallbacks(it.runnable) }
        refreshTimer = null
        (currentAd as? NativeAd)?.destroy()
        (currentAd as? MaxAdView)?.let {
            it.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            it.stopAutoRefresh()
            it.destroy()
        }
        currentAd = null
        // Unregisters only if the loader still holds this view's listener, so a callback set by
        // another view is kept.
        if (loader.pendingCallback == adListener) loader.pendingCallback = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Logger.log(TAG, "loadBannerAd onStart")
        // Posts the runnable 10,000 ms after each start (20 s in millis, halved). onStop removes
        // it, so it runs only while the owner is started.
        refreshTimer?.let { it.handler.postDelayed(it.runnable, TimeUnit.SECONDS.toMillis(20) / 2) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Logger.log(TAG, "loadBannerAd onStop")
        refreshTimer?.let { it.handler.removeCallbacks(it.runnable) }
    }

    companion object {
        private val TAG = AdSmallBannerView::class.java.simpleName
    }

}
