/*
 * Tracks hint-count changes: a positive count sets isNewStageShowing. A count of zero or less
 * clears it, raising isEliminating only if it was set. The label shows the count or "+".
 */
package app.ui2

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HintCountObserver<T>(private val fragment: PlaygroundFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val hintCount = (value as Number).toInt()
        when {
            hintCount > 0 -> fragment.isNewStageShowing = true
            else -> {
                if (fragment.isNewStageShowing) {
                    fragment.isEliminating = true
                }
                fragment.isNewStageShowing = false
            }
        }
        fragment.tvHintCount.text = when {
            hintCount > 0 -> hintCount.toString()
            else -> "+"
        }
    }
}
