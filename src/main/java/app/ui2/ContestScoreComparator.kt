/*
 * Compares two ContestInfo entries by score, highest first, as a public two-argument comparison
 * function.
 */
package app.ui2

import com.norsalix.art.model.ContestInfo

object ContestScoreComparator :
    Function2<Any?, Any?, Int> {

    override fun invoke(c1: Any?, c2: Any?): Int {
        // Gives c2.score minus c1.score, so scores 3 and 7 give 4. A null c1 counts as 0, and a
        // null c2 gives 0.
        return if (c2 != null) (c2 as ContestInfo?)!!.score - (if (c1 != null) (c1 as ContestInfo?)!!.score else 0) else 0
    }
}
