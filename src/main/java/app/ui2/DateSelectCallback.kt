/*
 * Runs when the ad callback reports a status, whatever its status or message. It switches
 * MainActivity to tab 1 in daily-challenge mode and opens the playground level for today's date.
 * The activity must be a MainActivity, or the cast throws ClassCastException.
 */
package app.ui2

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.MainActivity
import com.norsalix.art.activity.fragment.MainFragment
import ads.loader.AdCallback
import daily.awards.DailyState
import java.util.Calendar

class DateSelectCallback(
    private val activity: FragmentActivity,
    private val fragment: MainFragment
) : AdCallback() {

    override fun onStatus(status: Int, msg: String?) {
        val mainActivity = activity as MainActivity
        val bundle = Bundle().apply { putBoolean("EXTRA_CHECK_START_GAME", false) }
        // The global daily-challenge flag is set before the tab switch, so the screen that opens
        // sees it set.
        DailyState.isDailyChallenge = true
        // The bundle tells the selected tab not to run its start-game check.
        mainActivity.selectTab(1, bundle)

        // Get current date
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1  // Calendar.MONTH is 0-based, so add 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // For example, 5 March gives Triple(year, 3, 5), with month 1-based and day taken as the
        // day of the month.
        val data = Triple(year, month, day)
        fragment.openPlaygroundLevel(data)
    }
}
