/*
 * After a three-second delay, shows the medal light and rotates it endlessly, one full turn every
 * six seconds.
 */
package app.ui2

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.norsalix.art.activity.fragment.ContestFragment
import kotlinx.coroutines.delay

suspend fun rewardAnimationCoroutine(
    fragment: ContestFragment,
) {
    delay(3000L)
    fragment.medalLight.visibility = View.VISIBLE
    // Built once and stored on the fragment, so repeat calls restart it instead of stacking
    // animators.
    if (fragment.rewardAnimator == null) {
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 6000L
            interpolator = LinearInterpolator()
            addUpdateListener { fragment.medalLight.rotation = it.animatedValue as Float * 360 }
        }
        fragment.rewardAnimator = animator
    }
    fragment.rewardAnimator?.start()
}
