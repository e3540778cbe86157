/*
 * Runs the given callback first, then marks the stage as continuing, adds 1 gold, calls
 * fragment.shuffle() and logs RV_Shuffle_Success, in that order.
 */
package com.norsalix.art.activity.fragment

import ads.revenue.AnalyticsReporter.EventTracker
import app.playground.viewmodel.PlaygroundViewModel

class RewardedShuffleAction(private val callback: () -> Unit, private val fragment: PlaygroundFragment) : () -> Unit {
    override fun invoke() {
        callback.invoke()
        fragment.isStageContinuing = true
        PlaygroundViewModel.addGold(1)
        fragment.shuffle()
        EventTracker.logEventSimple("RV_Shuffle_Success")
    }
}
