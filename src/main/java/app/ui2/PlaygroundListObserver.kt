/*
 * Pushes each PlaygroundDataList it receives into the finish screen's playground view. Null is
 * ignored, and any other type throws ClassCastException.
 */
package app.ui2

import com.norsalix.art.model.PlaygroundDataList

class PlaygroundListObserver(val fragment: FinishFragment) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        (t as PlaygroundDataList?)?.let {
            fragment.playgroundView.setList(it)
        }
    }
}
