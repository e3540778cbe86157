/*
 * A frame view that observes a lifecycle and, when its owner is destroyed, writes a log entry
 * tagged with the class's simple name.
 */
package com.ad.mediation.sdk.ui

import ads.Logger
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 大盒子广告
 */
class AdMediumBannerView protected constructor() : FrameLayout(null), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger.log(TAG, "loadBannerAd onDestroy")
        throw NullPointerException()
    }

    companion object {
        private val TAG = AdMediumBannerView::class.java.simpleName
    }

}
