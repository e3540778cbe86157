/*
 * At the end of the animation it sets the dialog's spinning flag to false and resets the play
 * button's background drawable.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.board.free.number.match.puzzle.game.R

class PlayButtonAnimListener(
    val dialog: LuckyDrawDialog
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        dialog.spinning = false
        dialog.clPlay.setBackgroundResource(R.drawable.bg_luckybox_btn)
    }
}
