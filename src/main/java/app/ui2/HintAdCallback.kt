/*
 * Ad callback for the hint flow. Any status report adds a line in the playground and resets the ad
 * skip count for "ad_add_line".
 */
package app.ui2

import ads.loader.AdCallback
import androidx.fragment.app.FragmentActivity
import app.ads.AdSkipHelper
import com.norsalix.art.activity.fragment.PlaygroundFragment

class HintAdCallback(val fragment: PlaygroundFragment, val activity: FragmentActivity) :
    AdCallback() {

    /**
     * Closing the ad alone grants nothing.
     */
    override fun onClosed() {
    }

    /**
     * Runs for every status code and message; neither is checked.
     */
    override fun onStatus(statusCode: Int, message: String?) {
        fragment.addLine(activity);
        AdSkipHelper.resetAdSkipCount("ad_add_line")
    }
}
