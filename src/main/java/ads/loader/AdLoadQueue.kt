/*
 * Reports the first usable result from a set of ad load attempts, one time only. Each AdLoadItem
 * records its own status through its AdLoadListener and then asks the owning queue to re-check.
 * checkLoadedAd scans queueItems in list order. It waits while an earlier item is still loading,
 * gives the first loaded ad to the listener, or reports failure once every item has failed. The
 * ready flag stops later callbacks from producing a second report.
 */
package ads.loader

import ads.AdUtils
import ads.Logger
import com.ad.mediation.sdk.models.AdMediationAdInfo

class AdLoadQueue(val adWrapperList: List<AdMediationAdInfo>) : AdCallback() {
    /**
     * Set to true once the single outcome has been delivered. After that, any later item callback
     * returns early in checkLoadedAd.
     */
    var ready = false
    val queueItems = ArrayList<AdLoadItem>()
    var listener: AdQueueListener? = null

    interface AdQueueListener {
        fun onItemLoaded(ad: Any?, adWrapper: AdMediationAdInfo?)
        fun onQueueFailed()
        fun onItemFailed(adWrapper: AdMediationAdInfo?, listener: AdLoadItem.AdLoadListener)
    }

    class AdLoadItem(val adInfo: AdMediationAdInfo?, var queue: AdLoadQueue) {
        var status = 0//0 loading, 1 success,2 fail
        var loadedAd : Any? = null
        val callback = AdLoadListener(this)


        class AdLoadListener(private val item : AdLoadItem): AdCallback() {

            override fun onLoaded(ad: Any?) {
                Logger.log("x", "AdLoaded ${item.adInfo}")
                // The status is set before checkLoadedAd runs so the scan sees this item's new
                // state.
                item.status = 1
                item.loadedAd = ad
                item.queue.checkLoadedAd()
            }

            override fun onError(error: String?) {
                Logger.log("x", "AdFailed ${item.adInfo} $error")
                item.status = 2
                item.queue.checkLoadedAd()
                AdUtils.validateAdId("${item.adInfo?.adType?.type} ${item.adInfo?.id}")
            }

            override fun onImpression() {

            }


        }
    }

    /**
     * Synchronized on the queue because item callbacks can arrive separately. Example with items
     * [A, B, C]: if B loads while A is still loading, the scan stops at A and reports nothing. If
     * A then fails, the scan skips A and reports B. If all three fail, the loop ends and
     * onQueueFailed fires. An empty queueItems reports failure at once.
     */
    @Synchronized
    fun checkLoadedAd() {
        if (ready) {
            return
        }
        Logger.log("x", "--- checkLoadedAd ---")
        for(qItem in queueItems) {
            when (qItem.status) {
                0 -> {
                    Logger.log("x", "STATUS_LOADING ${qItem.adInfo}")
                    return
                }
                1 -> {
                    Logger.log("x", "STATUS_LOADED onSuccess ${qItem.adInfo}")
                    if (listener != null) {
                         listener!!.onItemLoaded(qItem.loadedAd, qItem.adInfo)
                    }
                    ready = true
                    return
                }
                2 -> {
                    Logger.log("x", "STATUS_FAILED ${qItem.adInfo}")
                }
            }
        }
        Logger.log("x", "onFail")
        ready = true
        if (listener != null) {
            listener!!.onQueueFailed()
        }
    }

    companion object
}
