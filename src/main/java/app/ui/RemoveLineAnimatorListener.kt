/*
 * Shows the removal view with its progress reset when the animator starts. On finish or cancel, it
 * calls the view's callback and hides the view.
 */
package app.ui

import android.animation.Animator
import android.view.View
import com.norsalix.art.view.RemoveLineAnimationView

internal class RemoveLineAnimatorListener(
    private val view: RemoveLineAnimationView
) : Animator.AnimatorListener {
    /**
     * Android calls end right after cancel, and this flag turns that end call into a no-op.
     */
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        // Reset on every start so that a reused animator runs its end work again.
        cancelled = false
        view.progress = 0
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Both end and cancel run callback once and then hide the view.
        if (cancelled) return
        view.callback()
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        view.callback()
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
