/*
 * Keeps a fixed list of twelve index pairs, built once, and exposes some of them by position as
 * named fields.
 */
package app.puzzle

object PairTable {

    // Fixed pairs of cell indices
    private val pairsLazy = lazy {
        listOf(
            Pair(12, 13),
            Pair(0, 1),
            Pair(2, 10),
            Pair(9, 16),
            Pair(4, 22),
            Pair(5, 21),
            Pair(20, 23),
            Pair(7, 8),
            Pair(6, 11),
            Pair(3, 14),
            Pair(6, 11),
            Pair(15, 17),
        )
    }

    fun getPairs(): List<Pair<Int, Int>> {
        // The local property reads through the shared lazy, so every call returns the same list
        // instance.
        val pairs: List<Pair<Int, Int>> by pairsLazy
        return pairs
    }

    /**
     * These fields pick list positions 0, 1, 3, 5, 7, 9 and 11. Object initialisation reads them,
     * which builds the list, so firstPair is (12, 13).
     */
    val firstPair: Pair<Int, Int> = getPairs()[0]
    val secondPair: Pair<Int, Int> = getPairs()[1]
    val fourthPair: Pair<Int, Int> = getPairs()[3]
    val sixthPair: Pair<Int, Int> = getPairs()[5]
    val eighthPair: Pair<Int, Int> = getPairs()[7]
    val tenthPair: Pair<Int, Int> = getPairs()[9]
    val twelfthPair: Pair<Int, Int> = getPairs()[11]
}
