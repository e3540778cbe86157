/*
 * Callback that hands loaded playground data to FinishFragment2's playground view.
 */
package app.ui2

import com.norsalix.art.model.PlaygroundDataList

class PlaygroundListAction(val owner: FinishFragment2) :
    Function1<Any?, Unit> {

    override fun invoke(data: Any?) {
        // A null result is ignored, so the view keeps its current list.
        if (data != null) {
            owner.playgroundView.setList(data as PlaygroundDataList)
        }
    }
}
