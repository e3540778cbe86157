/*
 * Continues the main fragment's game for any ad status or message.
 */
package app.ui2

import com.norsalix.art.activity.fragment.MainFragment
import ads.loader.AdCallback

class RefreshCallback(private val fragment: MainFragment) : AdCallback() {

    override fun onStatus(status: Int, msg: String?) {
        fragment.continueGame()
    }
}
