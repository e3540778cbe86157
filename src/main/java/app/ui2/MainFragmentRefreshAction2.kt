/*
 * Callback that calls openContest on the given main fragment when invoked.
 */
package app.ui2

import com.norsalix.art.activity.fragment.MainFragment

class MainFragmentRefreshAction2(fragment: MainFragment) : () -> Unit {
    private val fragment = fragment

    override fun invoke() {
        fragment.openContest()
    }
}
