/*
 * Turns contest list load results into contest fragment states: loading and error map directly,
 * and a successful load is built into a ranking list. The list is shown only when it has enough
 * entries, and each shown load marks contests loaded, calls saveContests with null, and shows the
 * reward unless this is the initial load.
 */
package app.ui2

import app.data.store.Resource
import app.data.store.ResourceStatus
import com.norsalix.art.activity.fragment.ContestFragment
import com.norsalix.art.model.ContestList

class ContestListCallback(private val fragment: ContestFragment) : (Resource<ContestList>) -> Unit {
    override fun invoke(resource: Resource<ContestList>) {
        when (resource.status) {
            ResourceStatus.LOADING -> fragment.showLoading()
            ResourceStatus.ERROR -> fragment.showLoadFailed()
            else -> {
                val contestList = resource.data
                if (contestList != null) {
                    val list = fragment.buildRankingList(contestList.contestInfoList)
                    // Fewer than three ranked entries counts as a failed load, so a two-entry
                    // ranking shows the failure view.
                    if (list.size < 3) {
                        fragment.showLoadFailed()
                    } else {
                        fragment.showContestData(list)
                        fragment.contestLoaded = true
                        fragment.contestViewModel.saveContests(null)
                        if (!fragment.isInitialLoad && fragment.contestLoaded) {
                            fragment.showContestReward()
                        }
                    }
                } else {
                    fragment.showLoadFailed()
                }
            }
        }
    }
}
