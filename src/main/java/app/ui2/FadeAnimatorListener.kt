/*
 * Runs alongside a flower Lottie animation. On start, it reveals the label and starts the fade,
 * slide and scale animators together. On end, it hides both views, runs the end callback and
 * detaches all listeners; on cancel, it only hides the views.
 */
package app.ui2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView

class FadeAnimatorListener(
    val tvBlockFlower: AppCompatTextView,
    val fadeInAnimator: ValueAnimator,
    val slideAnimator: ValueAnimator,
    val scaleAnimator: ValueAnimator,
    val flowerAnimation: LottieAnimationView,
    val onEndAction: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Alpha is zeroed before the label is shown, so the fade-in starts from invisible.
        tvBlockFlower.alpha = 0.0f
        tvBlockFlower.visibility = View.VISIBLE
        fadeInAnimator.start()
        slideAnimator.start()
        scaleAnimator.start()
    }

    override fun onAnimationEnd(animator: Animator) {
        flowerAnimation.visibility = View.GONE
        tvBlockFlower.visibility = View.GONE
        onEndAction.invoke()
        flowerAnimation.removeAllAnimatorListeners()
    }

    override fun onAnimationCancel(animator: Animator) {
        flowerAnimation.visibility = View.GONE
        tvBlockFlower.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
