package com.norsalix.art.activity.fragment

import android.animation.ValueAnimator
import app.ui2.PlaygroundAnimatorUpdater

/**
 * Posted by resetIdleHint: after 30 s without a move the hint button pulses three times, 1.0 to
 * 1.2 to 1.0 over 500 ms each. The next move cancels the pulse through resetIdleHint.
 */
class IdleHintRunnable(private val fragment: PlaygroundFragment) : Runnable {
    override fun run() {
        // Nothing to pulse once the view is gone.
        if (fragment.view == null) return
        fragment.idleAnimator?.cancel()
        fragment.idleAnimator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f).apply {
            duration = 500L
            repeatCount = 2
            addUpdateListener(PlaygroundAnimatorUpdater(0, fragment))
            start()
        }
    }
}
