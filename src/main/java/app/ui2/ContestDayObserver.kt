/*
 * Passes each Boolean from an observed LiveData to the playground fragment's contest entrance
 * view, switching its contest-day state.
 */
package app.ui2

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PlaygroundFragment

class ContestDayObserver(private val fragment: PlaygroundFragment) : Observer<Boolean> {
    override fun onChanged(isContestDay: Boolean) {
        fragment.contestEntranceView.setIsContestDay(isContestDay)
    }
}
