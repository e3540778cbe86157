/*
 * Runs a text-and-Lottie sequence. When the host animation starts, the text view is shown fully
 * transparent and three value animators are started together. When it ends or is cancelled, both
 * views are hidden. Only a normal end runs the completion callback and then strips the Lottie
 * view's animator listeners.
 */
package app.ui2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView

class AnimationSequenceListener(
    private val textView: AppCompatTextView,
    private val animator1: ValueAnimator,
    private val animator2: ValueAnimator,
    private val animator3: ValueAnimator,
    private val lottieView: LottieAnimationView,
    private val onEnd: () -> Unit
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Alpha is zeroed before the view becomes visible, so the text never shows at full opacity
        // for a frame.
        textView.alpha = 0f
        textView.visibility = View.VISIBLE
        animator1.start()
        animator2.start()
        animator3.start()
    }

    override fun onAnimationEnd(animation: Animator) {
        lottieView.visibility = View.GONE
        textView.visibility = View.GONE
        onEnd()
        // Runs after onEnd and removes this listener along with any others, so a later replay of
        // the Lottie view does not call onEnd again.
        lottieView.removeAllAnimatorListeners()
    }

    override fun onAnimationCancel(animation: Animator) {
        lottieView.visibility = View.GONE
        textView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
