/*
 * Each invoke makes a one-shot, unstarted ValueAnimator that counts ints from 0 to 15 over 10
 * seconds, with ViewAnimUpdateListener and RemoveLineAnimatorListener wired to the same view.
 */
package app.ui

import android.animation.ValueAnimator
import com.norsalix.art.view.RemoveLineAnimationView
import app.ui2.ViewAnimUpdateListener
import app.callbacks.AnimationEndCallback

internal class RemoveLineAnimatorProvider(
    private val view: RemoveLineAnimationView
) : AnimationEndCallback<ValueAnimator> {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofInt(0, 15).apply {
            repeatCount = 0
            duration = 10000L
            addUpdateListener(ViewAnimUpdateListener(view, 3))
            addListener(RemoveLineAnimatorListener(view))
        }
    }
}
