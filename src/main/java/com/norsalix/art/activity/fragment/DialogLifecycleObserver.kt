package com.norsalix.art.activity.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Watches a dialog shown from the home screen's queue; when the dialog is destroyed the next
 * queued action runs.
 */
class DialogLifecycleObserver(private val fragment: MainFragment) : LifecycleObserver {
    /**
     * Each annotated method runs when the observed owner reaches that lifecycle event; the empty
     * ones do nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        fragment.runPendingAction()
    }
}
