/*
 * When the entrance animation ends, this listener waits five seconds and then replays the entrance
 * view's lottieView animation.
 */
package com.norsalix.art.view

import android.animation.Animator

class EntranceAnimatorListener(val entranceView: DailyChallengesEntranceView) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // Posting on lottieView runs the replay on that view's message queue after a 5000 ms
        // pause.
        entranceView.lottieView.postDelayed(EntranceDelayRunnable(entranceView), 5000)
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    class EntranceDelayRunnable(val view: DailyChallengesEntranceView) : Runnable {
        override fun run() {
            view.lottieView.playAnimation()
        }
    }

}
