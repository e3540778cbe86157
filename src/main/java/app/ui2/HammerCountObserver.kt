/*
 * Keeps the playground's hammer label and active flag in step with an observed count, and shows
 * the hammer reward dialog only when the count drops from positive to zero or less.
 */
package app.ui2

import android.widget.TextView
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HammerCountObserver<T>(val fragment: PlaygroundFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Any non-Number value makes this cast throw.
        val count = (value as Number).toInt()
        if (count > 0) {
            fragment.isHammerActive = true
        } else {
            if (fragment.isHammerActive) {
                fragment.showRewardDialog("hammer")
            }
            fragment.isHammerActive = false
        }
        val tvHammerCount: TextView = fragment.tvHammerCount
        tvHammerCount.text = if (count > 0) count.toString() else "+"
    }

}
