/*
 * Callback that opens the lucky box on the given MainFragment each time it is invoked.
 */
package app.ui2

import com.norsalix.art.activity.fragment.MainFragment

class MainFragmentRefreshAction(val fragment: MainFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.openLuckyBox()
    }
}
