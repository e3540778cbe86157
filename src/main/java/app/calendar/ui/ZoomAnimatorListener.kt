/*
 * Controls collectIcon visibility around the collect animation: the icon is shown at start only
 * while the calendar is on screen, otherwise the animator is cancelled; it is hidden at the end,
 * and the finish callback runs only if the calendar is still shown.
 */
package app.calendar.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View

class ZoomAnimatorListener(
    private val holder: CalendarPagerAdapter.CalendarPagerViewHolder,
    private val animator: ValueAnimator,
    private val onFinished: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (holder.calendarView.isShown) {
            holder.collectIcon.visibility = View.VISIBLE
        } else {
            // cancel() also delivers onAnimationEnd, which hides the icon and skips onFinished
            // because the view is not shown.
            animator.cancel()
        }

    }

    override fun onAnimationEnd(animation: Animator) {
        holder.collectIcon.visibility = View.INVISIBLE
        if (holder.calendarView.isShown) {
            onFinished.invoke()
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
