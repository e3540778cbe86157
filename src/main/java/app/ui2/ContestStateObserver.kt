/*
 * On every change, calls updateRank with -1, and also calls saveContests with null when no contest
 * list was given at construction.
 */
package app.ui2

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.MainFragment

class ContestStateObserver<T>(
    private val mainFragment: MainFragment,
    private val contestList: List<Any>?
) : Observer<T> {
    override fun onChanged(value: T) {
        mainFragment.contestViewModel.updateRank(-1)
        if (contestList == null) {
            mainFragment.contestViewModel.saveContests(null)
        }
    }
}
