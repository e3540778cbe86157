/*
 * Compares two ContestInfo entries by score so that the higher score sorts first, for use as a
 * two-argument comparison function.
 */
package app.ui2

import com.norsalix.art.model.ContestInfo

internal object ContestRankComparator :
    Function2<Any?, Any?, Int> {

    override fun invoke(c1: Any?, c2: Any?): Int {
        // Returns c2.score minus c1.score, so c1 = 8 and c2 = 5 give -3 and c1 sorts first. A null
        // c1 counts as 0, and a null c2 always gives 0.
        return if (c2 != null) (c2 as ContestInfo?)!!.score - (if (c1 != null) (c1 as ContestInfo?)!!.score else 0) else 0
    }
}
