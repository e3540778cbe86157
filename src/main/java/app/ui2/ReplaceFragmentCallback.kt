/*
 * On any ad status, replaces the content container with the event fragment and plays a click
 * sound. It then logs the home-screen event click.
 */
package app.ui2

import androidx.fragment.app.FragmentActivity
import com.board.free.number.match.puzzle.game.R
import com.applovin.sdk.R.id as ViewIds
import com.norsalix.art.activity.fragment.MainFragment
import ads.loader.AdCallback
import app.event2.EventFragment
import ads.revenue.AnalyticsReporter.EventTracker as ALog

class ReplaceFragmentCallback(
    private val activity: FragmentActivity,
    private val fragment: MainFragment,
    private val contentFragment: EventFragment
) : AdCallback() {

    override fun onStatus(status: Int, msg: String?) {
        val fragmentManager = activity.supportFragmentManager
        // slide_in animates the entry and slide_out animates the exit when popped. Because of
        // addToBackStack, pressing back restores the previous screen.
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out)
            .replace(ViewIds.content, contentFragment)
            .addToBackStack(null)
            .commit()
        fragment.playClickSound()
        ALog.logEventSimple("HomeActivity_Event_onClick")
    }
}
