package app.ui2

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.network.AppHelpers
import com.norsalix.art.activity.fragment.ContestFragment

suspend fun rewardAnimationCoroutine(
    fragment: ContestFragment,
) {
    // The medal light appears only after this three-second wait.
    AppHelpers.delay(3000L)
    fragment.medalLight.visibility = View.VISIBLE
    // The animator is built only once and then reused, so repeated calls restart the same endless
    // 6-second 0-to-1 loop instead of adding listeners.
    if (fragment.rewardAnimator == null) {
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 6000L
            interpolator = LinearInterpolator()
            addUpdateListener(MultiAnimatorListener(fragment, 0))
        }
        fragment.rewardAnimator = animator
    }
    fragment.rewardAnimator?.start()
}
