/*
 * Runs a reward sequence for up to four contest badges, timed by the animator it listens to. On
 * start it shows the overlay, collapses all four badges to zero scale and translation, reveals as
 * many as badgeCount allows and starts the four badge animators. On end it hides the Lottie view,
 * overlay and all badges, calls onEnd and then detaches every listener from the Lottie view. On
 * cancel it hides only the Lottie view and overlay.
 */
package app.ui2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.norsalix.art.activity.fragment.PlaygroundFragment

internal class ContestBadgeAnimatorListener(
    private val overlay: AppCompatTextView,
    private val fragment: PlaygroundFragment,
    private val badgeCount: Int,
    private val badgeAnimator1: ValueAnimator,
    private val badgeAnimator2: ValueAnimator,
    private val badgeAnimator3: ValueAnimator,
    private val badgeAnimator4: ValueAnimator,
    private val lottieView: LottieAnimationView,
    private val onEnd: HideDarkLambda
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
        //ignore
    }

    /**
     * onEnd runs before the listeners are removed. removeAllAnimatorListeners clears every
     * listener on lottieView, including this one if it is registered there, so a later replay
     * starts without it.
     */
    override fun onAnimationEnd(animation: Animator) {
        lottieView.visibility = View.GONE
        overlay.visibility = View.GONE
        fragment.ivContestBadge1.visibility = View.GONE
        fragment.ivContestBadge2.visibility = View.GONE
        fragment.ivContestBadge3.visibility = View.GONE
        fragment.ivContestBadge4.visibility = View.GONE
        onEnd()
        lottieView.removeAllAnimatorListeners()

    }

    /**
     * Badge views are left as they are here, and this method does not call onEnd.
     */
    override fun onAnimationCancel(animation: Animator) {
        lottieView.visibility = View.GONE
        overlay.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
        overlay.visibility = View.VISIBLE
        // Zero scale and zero translation put each badge, collapsed, at its layout position so the
        // badge animators grow it from nothing. Without this reset a replay would start from
        // wherever the last run left it.
        fragment.ivContestBadge1.scaleX = 0f
        fragment.ivContestBadge1.scaleY = 0f
        fragment.ivContestBadge2.scaleX = 0f
        fragment.ivContestBadge2.scaleY = 0f
        fragment.ivContestBadge3.scaleX = 0f
        fragment.ivContestBadge3.scaleY = 0f
        fragment.ivContestBadge4.scaleX = 0f
        fragment.ivContestBadge4.scaleY = 0f
        fragment.ivContestBadge1.translationX = 0f
        fragment.ivContestBadge1.translationY = 0f
        fragment.ivContestBadge2.translationX = 0f
        fragment.ivContestBadge2.translationY = 0f
        fragment.ivContestBadge3.translationX = 0f
        fragment.ivContestBadge3.translationY = 0f
        fragment.ivContestBadge4.translationX = 0f
        fragment.ivContestBadge4.translationY = 0f
        // Example: badgeCount 2 shows badges 1 and 2 and hides 3 and 4. A count of 0 or less hides
        // all four, and 4 or more shows all four.
        fragment.ivContestBadge1.visibility = if (badgeCount >= 1) View.VISIBLE else View.GONE
        fragment.ivContestBadge2.visibility = if (badgeCount >= 2) View.VISIBLE else View.GONE
        fragment.ivContestBadge3.visibility = if (badgeCount >= 3) View.VISIBLE else View.GONE
        fragment.ivContestBadge4.visibility = if (badgeCount >= 4) View.VISIBLE else View.GONE
        // All four animators start whatever badgeCount is, so badges set to GONE above still
        // animate while staying hidden.
        badgeAnimator1.start()
        badgeAnimator2.start()
        badgeAnimator3.start()
        badgeAnimator4.start()
    }
}
