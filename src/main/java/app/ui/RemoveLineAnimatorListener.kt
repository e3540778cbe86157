package app.ui

import android.animation.Animator
import android.view.View
import com.norsalix.art.view.RemoveLineAnimationView

internal class RemoveLineAnimatorListener(
    private val view: RemoveLineAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Progress is reset before the view is shown, so a previous run's frame is not drawn.
        view.progress = 0
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Both end and cancel run callback and then hide the view.
        view.callback()
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        view.callback()
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
