/*
 * Callback that gives the finish fragment's jigsaw view a new list of entries, refreshes its
 * selection and then requests a redraw.
 */
package app.ui2

class JigsawListUpdater(private val fragment: FinishFragment) : (List<Pair<Triple<String, Int, Int>, Float?>>) -> Unit {
    override fun invoke(list: List<Pair<Triple<String, Int, Int>, Float?>>) {
        fragment.jigsawView.run {
            idPositionProgressList = list
            updateSelection()
            invalidate()
        }
    }
}
