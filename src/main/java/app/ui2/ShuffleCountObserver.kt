/*
 * Keeps the shuffle counter label in step with a count, showing the number when it is positive and
 * "+" otherwise.
 */
package app.ui2

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PlaygroundFragment

class ShuffleCountObserver<T>(
    private val fragment: PlaygroundFragment
) : Observer<T> {

    override fun onChanged(t: T) {
        val count = (t as Number).toInt()
        if (count > 0) {
            fragment.isHintPending = true
        } else {
            // After a positive count, the first zero opens the shuffle reward dialog unless
            // isStageContinuing is set. Resetting both flags stops repeated zeros from reopening
            // it.
            if (fragment.isHintPending && !fragment.isStageContinuing) {
                fragment.showRewardDialog("shuffle")
            }
            fragment.isHintPending = false
            fragment.isStageContinuing = false
        }
        fragment.tvShuffleCount.text = if (count > 0) count.toString() else "+"
    }
}
