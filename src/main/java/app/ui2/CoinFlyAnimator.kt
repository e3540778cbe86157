/*
 * When the animation this listens to ends, topCoin flies from its spot toward storeGroup while it
 * shrinks and fades, and then the reward is credited. All four animators start together. The 500
 * ms fade runs longer than the 400 ms moves and scale, so its CoinFlyEndListener runs after the
 * flight is over. That listener restores the coin's position and scale before it calls onFinished.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

class CoinFlyAnimator(
    private val fragment: LuckyDrawDialog,
    private val rewardAmount: Int,
    private val onFinished: (() -> Unit)?
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val startX = fragment.storeGroup.x
        val startY = fragment.storeGroup.y
        val endX = fragment.topCoin.x
        val endY = fragment.topCoin.y
        fragment.tvCoinReward.alpha = 0f
        // The offset is the gap between the two views less 50 px. For example, storeGroup.x 100
        // and topCoin.x 600 give translationX -550, which lands the coin at x 50 if it had no
        // translation before.
        val moveX = ObjectAnimator.ofFloat(fragment.topCoin, "translationX", startX - endX - 50)
        moveX.duration = 400
        moveX.interpolator = DecelerateInterpolator()
        val moveY = ObjectAnimator.ofFloat(fragment.topCoin, "translationY", startY - endY - 100)
        moveY.duration = 400
        moveY.interpolator = AccelerateDecelerateInterpolator()
        val fadeOut = ObjectAnimator.ofFloat(fragment.topCoin, "alpha", 0f)
        fadeOut.duration = 500
        fadeOut.addListener(CoinFlyEndListener(fragment, rewardAmount, onFinished, endX, endY))
        val scaleAnim = ValueAnimator.ofFloat(1.0f, 0.2f)
        scaleAnim.duration = 400
        scaleAnim.addUpdateListener(ShuffleScaleUpdater(fragment, 2))
        moveX.start()
        moveY.start()
        scaleAnim.start()
        fadeOut.start()
    }

    class CoinFlyEndListener(
        private val fragment: LuckyDrawDialog,
        private val rewardAmount: Int,
        private val onFinished: (() -> Unit)?,
        private val originalX: Float,
        private val originalY: Float
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            fragment.coinViewModel.addScore(rewardAmount)
            // Setting x and y back to the captured values undoes the translation, so the next
            // flight starts from the same place.
            fragment.topCoin.x = originalX
            fragment.topCoin.y = originalY
            fragment.topCoin.scaleX = 1.0f
            fragment.topCoin.scaleY = 1.0f
            onFinished?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
