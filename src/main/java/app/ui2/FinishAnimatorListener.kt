/*
 * Hides the finish Lottie view when its animation ends or is cancelled. On a normal end, if the
 * fragment still has an activity, it shows the rating dialog once and then stores a false flag so
 * later finishes skip it.
 */
package app.ui2

import android.animation.Animator
import android.view.View
import app.push.PuzzleUtil
import rating.dialog.RatingDialogManager

class FinishAnimatorListener(private val fragment: FinishFragment) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.finishLottie.visibility = View.GONE
        fragment.activity?.run {
            // The flag defaults to true when it was never saved, so only the first completion
            // shows the dialog.
            if (PuzzleUtil.getBooleanPref(this, "prefFirstTimeFinishedDaily", true)) {
                RatingDialogManager.getInstance().show(this)
                PuzzleUtil.saveBoolean(this, "prefFirstTimeFinishedDaily", false)
            }
        }

    }

    override fun onAnimationCancel(animation: Animator) {
        fragment.finishLottie.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
