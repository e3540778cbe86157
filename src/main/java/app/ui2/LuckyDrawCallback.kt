/*
 * Handles a lucky-draw ad: onStatus marks the draw ready, and on close the loading dialog is
 * dismissed and the draw counts as won only if that status arrived first.
 */
package app.ui2

import com.norsalix.art.activity.MainActivity
import ads.loader.AdCallback
import ads.revenue.AnalyticsReporter

class LuckyDrawCallback(
    private val mainActivity: MainActivity,
    private val drawState: LuckyDrawDialog,
    private val onWin: () -> Unit,
    private val onLose: () -> Unit,
) : AdCallback() {
    override fun onClosed() {
        mainActivity.loadingDialog?.dismiss()
        mainActivity.loadingDialog = null
        // ready is cleared on a win, so one status pays out only once.
        if (drawState.ready) {
            drawState.ready = false
            onWin.invoke()
        } else {
            onLose.invoke()
        }
    }

    override fun onStatus(code: Int, message: String?) {
        drawState.ready = true
        AnalyticsReporter.report("RV_LuckyDraw_Finish")
    }
}
