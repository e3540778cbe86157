/*
 * Ranks two items by where indexOf finds them in the adapter's current list, or -1 if absent, and
 * compares those indexes with DebugState.compareValues.
 */
package app.ui

import app.activity.bridge.FeedbackItem
import app.util.DebugState

internal class IndexComparator(
    private val adapter: FeedbackAdapter
) : Comparator<FeedbackItem> {
    override fun compare(left: FeedbackItem?, right: FeedbackItem?): Int {
        val leftIndex = adapter.items.indexOf(left)
        val rightIndex = adapter.items.indexOf(right)
        return DebugState.compareValues(leftIndex, rightIndex)
    }
}
