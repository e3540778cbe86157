package app.ui2

class JigsawListUpdater(private val fragment: FinishFragment) : (List<HashMap<String, Any>>) -> Unit {
    override fun invoke(list: List<HashMap<String, Any>>) {
        // Selection is recomputed from the new list before the view redraws.
        fragment.jigsawView.run {
            idPositionProgressList = list
            updateSelection()
            invalidate()
        }
    }
}
