/*
 * Drives the playground's tvAddScore label from a Float animated value, keeping it centred
 * horizontally on offsetLeft.
 */
package app.ui2

import android.animation.ValueAnimator
import com.norsalix.art.activity.fragment.PlaygroundFragment

class ScoreAnimatorUpdater(
  private val playground: PlaygroundFragment,
  private val offsetLeft: Float,
  private val offsetTop: Float,
  private val offsetHeight: Float
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    val animatedValue = animation.animatedValue as Float
    // up to 1 the score floats upwards, beyond that it fades out
    if (animatedValue <= 1f) {
      // At 0 the label sits at offsetTop and at 1 it has risen by offsetHeight; for example, a top
      // of 500 and a height of 100 give 500, then 400.
      val y = offsetTop - animatedValue * offsetHeight
      // width / 2 is integer division, so an odd width of 101 shifts the label by 50.
      playground.tvAddScore.translationX =
        offsetLeft - playground.tvAddScore.width / 2
      playground.tvAddScore.translationY = y
    } else {
      // Alpha drops to 0.5 just past 1 and falls to 0 at 1.5; for example, 1.2 gives 0.3, and
      // larger values clamp at 0.
      val newAlpha = 1.5f - animatedValue
      playground.tvAddScore.alpha = if (newAlpha < 0) 0f else newAlpha
    }
  }
}
