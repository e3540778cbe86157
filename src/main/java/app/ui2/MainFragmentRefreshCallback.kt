/*
 * Answers a restart by calling MainFragment.enterGameWithAd for the held fragment.
 */
package app.ui2

import com.norsalix.art.activity.fragment.MainFragment

class MainFragmentRefreshCallback(val fragment: MainFragment) : RestartDialog.RestartListener {
    override fun onRestart() {
        MainFragment.enterGameWithAd(fragment)
    }
}
