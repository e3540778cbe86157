/*
 * Runs when the ad reports a status: it resets the "ad_enter_game" skip count, stores the current
 * time as the last ad-entered play, then starts a new game. onStatus never reads its code or
 * message, so every status takes this same path.
 */
package app.ui2

import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.ads.AdSkipHelper
import app.prefs.PrefsCache
import ads.loader.AdCallback
import com.norsalix.art.activity.fragment.MainFragment
import java.util.Calendar

class AdEnterCallback(
    val mainFragment: MainFragment,
    val activity: FragmentActivity
) : AdCallback() {

    override fun onStatus(i: Int, str: String?) {
        AdSkipHelper.resetAdSkipCount("ad_enter_game")
        val context = activity
        val calendar = Calendar.getInstance()
        val timeInMillis = calendar.timeInMillis
        // Below API 26 the time goes through PrefsCache; otherwise it is written straight into
        // "misc_prefs" under the same key.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsCache.putMiscLong(timeInMillis, "prefKeyAdEnterDetailPlayLastTime")
        } else {
            val sharedPreferences = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
            sharedPreferences.edit().putLong("prefKeyAdEnterDetailPlayLastTime", timeInMillis).apply()
        }
        // startNewGame runs after the timestamp is stored.
        mainFragment.startNewGame()
    }
}
