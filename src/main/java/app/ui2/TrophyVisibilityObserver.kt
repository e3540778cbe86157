/*
 * Shows the trophy only when minLevel is between 1 and the observed level. For example, minLevel 3
 * with level 5 shows it, and minLevel 0 always hides it.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PlaygroundFragment

class TrophyVisibilityObserver<T>(
    val minLevel: Int,
    val playground: PlaygroundFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        // T must be a Number, or this cast throws.
        val level = (value as Number).toInt()
        if (minLevel in 1..level) {
            playground.ivTrophy.visibility = View.VISIBLE
        } else {
            playground.ivTrophy.visibility = View.GONE
        }
    }
}
