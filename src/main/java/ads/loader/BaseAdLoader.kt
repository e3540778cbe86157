/*
 * Keeps at most one loaded ad per loader and hands it to whoever asks, loading more on demand.
 * loadAsync builds an AdLoadQueue from config.adList and starts every entry through startLoading,
 * and the results come back through storeAd or onLoadFailed. storeAd either serves a waiting
 * pendingCallback or caches the ad in currentAd, destroying any ad it replaces. status stays
 * Loading from the start of loadAsync until the first storeAd or onLoadFailed, and that blocks
 * further loads. show empties the cache before passing the ad to the subclass's showAd.
 */
package ads.loader

import android.app.Activity
import com.ad.mediation.sdk.models.AdMediationAdInfo
import com.ad.mediation.sdk.models.AdMediationConfig
import com.ad.mediation.sdk.models.AdStatus
import ads.Logger
import ads.loader.AdLoadQueue.AdQueueListener
import ads.loader.AdLoadQueue.AdLoadItem
import mediation.AdMediation

abstract class BaseAdLoader<T>(val adMediation: AdMediation) {

    /**
     * Source of the ad id list. While it is null, preload does nothing and loadAsync reports "no
     * ad id".
     */
    var config: AdMediationConfig? = null

    var currentAd: T? = null

    /**
     * The cached ad, as the splash screen asks for it.
     */
    val loadedAd: T? get() = currentAd

    var currentInfo: AdMediationAdInfo? = null
    /**
     * Caller waiting for the next ad. storeAd delivers to it instead of caching, onLoadFailed
     * reports errors to it, and both clear it afterwards.
     */
    var pendingCallback: AdCallback? = null
    var status = AdStatus.NULL

    abstract val tag: String

    abstract fun destroyAd(ad: T?)

    abstract fun startLoading(
        adWrapper: AdMediationAdInfo,
        callback: AdLoadItem.AdLoadListener?
    )

    abstract fun showAd(
        activity: Activity,
        ad: T?,
        adId: String,
        callback: AdCallback
    )

    /**
     * Returns the callback that received the ad, or null when the ad was cached instead. Example:
     * with pendingCallback set and currentAd A, storing B calls onSuccess(B), destroys A and
     * leaves the cache empty. Storing A itself, as loadAsync does with a cached ad, hands A over
     * without destroying it.
     */
    open fun storeAd(ad: T?, info: AdMediationAdInfo?, requestNext: Boolean): AdCallback? {
        val callback = pendingCallback
        if (callback != null) {
            callback.onSuccess(ad, info)
            pendingCallback = null
            currentAd?.let { old ->
                if (old != ad) {
                    destroyAd(old)
                }
            }
            // The delivered ad now belongs to the callback, so it is not kept in the cache.
            currentAd = null
            status = AdStatus.NULL

            if (requestNext) {
                preload()
            }
        } else {
            // With no one waiting, a non-null ad replaces the cached one and the old ad is
            // destroyed first. A null ad leaves the existing cache as it is.
            if (ad != null) {
                if (currentAd != ad) {
                    destroyAd(currentAd)
                    currentAd = ad
                    currentInfo = info
                }
                status = AdStatus.NULL
            } else {
                status = AdStatus.NULL
            }
        }
        return callback
    }

    /**
     * If an ad is already cached, a failure still serves the waiting callback. It passes
     * requestNext false, so no new load starts. The error is reported only when nothing is cached.
     */
    open fun onLoadFailed(msg: String?) {
        val ac = currentAd
        if (ac != null) {
            storeAd(ac, currentInfo, false)
            return
        }
        pendingCallback?.onError(msg)
        pendingCallback = null
        status = AdStatus.NULL
    }

    fun loadAsync(loadNext: Boolean) {
        Logger.log(this.tag, "loadAsync adList " + this.config?.ads + ' ' + this.status)
        // Does nothing while ads are disabled or a load is running. A cached ad is served straight
        // through storeAd, and loadNext decides whether a delivery to a waiting callback triggers
        // preload.
        if (AdMediation.adsEnabled && this.status !== AdStatus.Loading) {
            val ac = this.currentAd
            if (ac != null) {
                this.storeAd(ac, this.currentInfo, loadNext)
            } else {
                val config = this.config
                if (config != null) {
                    if(config.adList.isNullOrEmpty()) {
                        onLoadFailed("no ad id")
                    } else {
                        // Set before any item is dispatched, so any loadAsync or preload call made
                        // while items are loading is ignored until storeAd or onLoadFailed resets
                        // it.
                        status = AdStatus.Loading
                        val queue = AdLoadQueue(config.adList)
                        queue.listener = object : AdQueueListener {
                            override fun onQueueFailed() {
                                Logger.log(tag, "loadAsync onFail no ad loaded")
                                onLoadFailed("no ad loaded")

                                AdMediation.logEvent(adMediation, "adm_reward_request_failed")
                            }

                            // Called for each queue item to start its load. A null info fails at
                            // once with "no ad id".
                            override fun onItemFailed(
                                info: AdMediationAdInfo?,
                                callback: AdLoadItem.AdLoadListener
                            ) {
                                Logger.log(tag, "loadAsync startLoading $info")
                                if (info == null) {
                                    callback?.onError("no ad id")
                                } else {
                                    startLoading(info, callback)
                                }
                            }

                            // Every loaded ad goes through storeAd, which also resets status to
                            // NULL.
                            override fun onItemLoaded(ad: Any?, info: AdMediationAdInfo?) {
                                Logger.log(tag, "loadAsync onSuccess $info")
                                storeAd(ad as? T, info, loadNext)
                            }
                        }
                        queue.ready = false
                        queue.queueItems.clear()
                        for (info in queue.adWrapperList) {
                            queue.queueItems.add(AdLoadItem(info, queue))
                        }
                        // hand every queued ad to the listener to start loading it
                        for (item in queue.queueItems) {
                            val listener = item.queue.listener
                            if (listener != null) {
                                item.status = 0
                                listener.onItemFailed(item.adInfo, item.callback)
                            }
                        }

                        AdMediation.logEvent(adMediation, "adm_request")
                    }
                } else {
                    onLoadFailed("no ad id")
                }
            }
        }
    }

    /**
     * Starts a background load only when nothing is cached, no load is running and
     * config.bannerMax is null. Passing false means that delivering to a waiting callback does not
     * start yet another load.
     */
    fun preload() {
        Logger.log(this.tag, "preload $status $currentAd")
        if (AdMediation.adsEnabled) {
            if (currentAd == null && this.status === AdStatus.NULL) {
                val config = this.config
                if (config != null && config.bannerMax == null) {
                    loadAsync(false)
                }
            }
        }
    }

    /**
     * Destroys the cached ad and resets every field except config, so the loader is ready for a
     * fresh load.
     */
    fun release() {
        destroyAd(currentAd)
        pendingCallback = null
        currentAd = null
        currentInfo = null
        status = AdStatus.NULL
    }

    /**
     * The cache is emptied before the ad is shown, so show never hands out the same ad twice. Only
     * the failure path preloads here. For interstitials, AdmobInterstitialCallback and
     * MaxInterstitialListener preload after the ad closes.
     */
    fun show(activity: Activity, cb: AdCallback) {
        val ac = currentAd
        val adId = currentInfo?.id
        currentAd = null
        currentInfo = null
        status = AdStatus.NULL
        if (ac != null && adId != null) {
            showAd(activity, ac, adId, cb)
        } else {
            cb.onError("show failed $ac $adId")
            preload()
        }
    }
}
