/*
 * Loops the lucky button animation with a pause: each time a run ends, the next run is scheduled
 * 40 seconds later.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.norsalix.art.activity.fragment.MainFragment

class LuckyButtonAnimListener(private val fragment: MainFragment) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.luckyButton.postDelayed({ fragment.luckyButton.playAnimation() }, 40000L)
    }

    companion object {
        const val DEFAULT_DELAY = 0
    }
}
