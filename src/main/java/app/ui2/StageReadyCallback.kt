/*
 * On any ad status, whatever its code, shows the hint stage on the new-stage view and starts its
 * animations, while closing does nothing.
 */
package app.ui2

import ads.loader.AdCallback
import com.norsalix.art.activity.fragment.PlaygroundFragment

class StageReadyCallback(private val fragment: PlaygroundFragment) : AdCallback() {
    override fun onClosed() {

    }

    override fun onStatus(status: Int, message: String?) {
        fragment.newStageView.setStage(fragment.hintStageIndex)
        fragment.newStageView.animator.start()
        fragment.newStageView.stageLottieView.playAnimation()
    }
}
