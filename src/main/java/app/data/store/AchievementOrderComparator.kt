/*
 * Orders achievements by where their achievementId sits in order.
 */
package app.data.store

import app.util.DebugState
import com.norsalix.art.model.Achievement

class AchievementOrderComparator(val order: List<Int>) :
    Comparator<Achievement> {
    override fun compare(lhs: Achievement, rhs: Achievement): Int {
        // indexOf gives -1 for an id missing from order; with order [7, 3], ids 7, 3 and 9 map to
        // 0, 1 and -1 before DebugState.compareValues sees them.
        val leftIndex: Int = order.indexOf(lhs.achievementId)
        val rightIndex: Int = order.indexOf(rhs.achievementId)
        return DebugState.compareValues(leftIndex, rightIndex)
    }
}
