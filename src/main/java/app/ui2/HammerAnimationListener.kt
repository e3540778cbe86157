/*
 * Applies a ValueAnimator's Float value to views of a LuckyDrawDialog, and the type field picks
 * which effect is used.
 */
package app.ui2

import android.animation.ValueAnimator

class HammerAnimationListener(val dialog: LuckyDrawDialog, val type: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(type) {
            // Type 0 scales the hammer label, button and count by the same value, so all three
            // pulse in step.
            0 -> {
                (animator.animatedValue as Float).let {
                    dialog.tvHammer.scaleX = it
                    dialog.tvHammer.scaleY = it
                    dialog.btnHammer.scaleX = it
                    dialog.btnHammer.scaleY = it
                    dialog.tvHammerCount.scaleX = it
                    dialog.tvHammerCount.scaleY = it
                }
            }
            else -> {
                (animator.animatedValue as Float).let {
                    // Any other type uses the value as the wheel's rotation in degrees. For
                    // example, 720 turns it twice.
                    dialog.ivWheel.also { view1->
                        it.let { f->
                            view1.rotation = f
                        }
                    }
                }
            }
        }
    }

}
