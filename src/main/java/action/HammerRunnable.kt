package action

import android.view.View
import app.ui2.HammerCleanEndListener
import app.ui2.playHammerAnimation
import com.norsalix.art.activity.fragment.PlaygroundFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Posted by PlaygroundFragment.useHammer 500 ms after the hammer starts to swing: the cell's number
 * fades and the clean effect plays over it. HammerCleanEndListener then removes the cell, spends
 * one hammer and scores the board. kind is the code the caller tags it with (7, the hammer hit).
 */
class HammerRunnable(
    private val fragment: PlaygroundFragment,
    private val position: Int,
    private val kind: Int
) : Runnable {
    override fun run() {
        // The board may have been left while the hammer was swinging.
        if (fragment.view == null) return
        val cleanAction = fragment.hammerCleanAction
        cleanAction.visibility = View.VISIBLE
        cleanAction.addAnimatorListener(HammerCleanEndListener(fragment, position))
        cleanAction.playAnimation()
        GlobalScope.launch(Dispatchers.Main) {
            playHammerAnimation(position, fragment)
        }
    }
}
