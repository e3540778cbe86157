/*
 * Holds a number-matching puzzle board as a flat list of cells, read in rows of getColumn() cells,
 * along with selection, hint, hammer and blocked-position state that Gson can serialize through
 * the SerializedName alias. A tap goes to selectItem, which keeps the first pick in
 * lastSelectPosition. On the second pick it either marks both cells MATCHED after PuzzleUtil
 * checks, or fills blockNumbers or moves the selection. removeEmptyLine then drops rows that are
 * fully matched, add appends the result of copy(level) for each unmatched cell, and hint, getHint
 * and isGameOver ask PuzzleUtil for any playable pair. getData builds the starting board from
 * remote settings and PuzzleGenerator.
 */
package com.norsalix.art.model

import android.content.Context
import com.google.gson.annotations.SerializedName as c_2
import app.support.RemoteConfigManager
import app.puzzle.MatchState
import app.puzzle.PuzzleGenerator
import app.push.PuzzleUtil
import kotlin.math.ceil

open class PlaygroundDataList(
    @c_2("list") open var list: MutableList<PlaygroundData> = mutableListOf(),
    @c_2("hintPosition") var hintPosition: Pair<Int, Int>? = null,
    @c_2("lastSelectPosition") var lastSelectPosition: Int? = null,
    @c_2("lastHammerPosition") var lastHammerPosition: Int? = null,
    @c_2("level") var level: Int = 1,
    @c_2("blockNumbers") var blockNumbers: MutableSet<Int> = mutableSetOf(),
) {

    fun size(): Int {

        return list.size

    }

    /** The number of cells, as size(). */
    val size: Int
        get() = size()


    /**
     * Splits the list into chunks of getColumn() cells, with a possibly shorter last chunk, drops
     * every chunk whose cells are all MATCHED, and returns the dropped row indexes. For example,
     * with 20 cells and row 1 fully matched, it returns [1] and 11 cells remain. Hint and
     * selection are cleared only when a row is removed, because the later positions shift.
     */
    fun removeEmptyLine(): MutableList<Int> {
        val column = getColumn()
        val newList = mutableListOf<PlaygroundData>()
        var removedLines = mutableListOf<Int>()
        list.windowed(column, column, true).forEachIndexed { index, window ->
            if (window.all { item -> item.state == MatchState.MATCHED }) {
                removedLines.add(index)
            } else {
                newList.addAll(window)
            }
        }
        if (removedLines.isNotEmpty()) {
            list.clear()
            list.addAll(newList)
            hintPosition = null
            lastSelectPosition = null
        }
        return removedLines
    }


    /**
     * Same row test as removeEmptyLine, but it only reports the indexes and leaves the list
     * unchanged.
     */
    val emptyLine: List<Int> get() {
        val rowList = list.map { Pair(it.content, it.state) }.toMutableList()
        val column = getColumn()
        var emptyLines = mutableListOf<Int>()
        rowList.windowed(column, column, true).forEachIndexed { index, window ->
            if (window.all { item -> item.second == MatchState.MATCHED }) {
                emptyLines.add(index)
            }
        }
        return emptyLines
    }

    /**
     * Clears the selection and raises level before copying, so the appended cells carry the new
     * level; it has no effect on cells that are already MATCHED.
     */
    fun add() {
        lastSelectPosition = null
        level++
        val l = list.filter { o -> o.state == MatchState.NONE }.map { o -> o.copy(level) }
        list.addAll(l)
    }

    /**
     * Returns false whenever either cell is already MATCHED; otherwise PuzzleUtil decides using
     * the whole board.
     */
    fun canMatch(position: Int, otherPosition: Int): Boolean {
        if (list[position].state != MatchState.MATCHED && list[otherPosition].state != MatchState.MATCHED) {
            val rowList = list.map { Pair(it.content, it.state) }.toMutableList()
            return PuzzleUtil.areMatching(position, otherPosition, rowList)
        }
        return false
    }

    /**
     * Skips MATCHED cells and folds each value above 5 to 10 minus the value, so 3 and 7 share the
     * key 3. Unmatched 3 and 7, or 2 and 2, therefore return true.
     */
    fun hasDuplicateValue(): Boolean {
        val rowList = list.map { Pair(it.content, it.state) }.toMutableList()
        val integerList= mutableSetOf<Int>()
        for (i in rowList){
            if (i.second ==MatchState.MATCHED)
                continue
            var value =if (i.first>5)
                10-i.first
            else
                i.first
            if (value in integerList){
                return true
            }
            integerList.add(value)
        }
        return false
    }

    fun getHint(): Pair<Int, Int>? {
        val rowList = list.map { Pair(it.content, it.state) }.toMutableList()
        val column = getColumn()
        return PuzzleUtil.findAnyPair(column, rowList)
    }

    fun isAllMatched(): Boolean {
        val rowList = list.map { Pair(it.content, it.state) }
        return rowList.all { o -> o.second == MatchState.MATCHED }
    }

    /**
     * An empty board never counts as game over; otherwise the game is over when PuzzleUtil finds
     * no pair.
     */
    fun isGameOver(): Boolean {
        val rowList = list.map { Pair(it.content, it.state) }.toMutableList()
        val column = getColumn()
        return rowList.isNotEmpty() && PuzzleUtil.findAnyPair(column, rowList) == null
    }

    /**
     * Reorders cells only within their own rows, and counts matches with PuzzleUtil.countMatches
     * before and after, collecting the starting match positions into matchPositions.
     */
    fun shuffle() {
        var rowList = list.map { Pair(it.content, it.state) }.toMutableList()
        val column = getColumn()
        val matchPositions = mutableSetOf<Int>()
        val initialMatches = PuzzleUtil.countMatches(rowList, column, matchPositions)
        var finalList: MutableList<Pair<Int, MatchState>> = mutableListOf()
        var newMatches = -1
        var allMatchesResolved = false
        var attempts = 0
        // shuffle every row on its own until the match count improves or 50 attempts are used
        while (newMatches == -1 || (!allMatchesResolved && attempts < 50)) {
            finalList = mutableListOf()
            rowList.windowed(column, column, true)
                .forEach { finalList.addAll(it.shuffled()) }
            newMatches = PuzzleUtil.countMatches(finalList, column, null) // Recount after shuffle
            // Below 3 starting matches the target is at least 3; otherwise it must be strictly
            // more, so 5 starting matches needs 6 or more. The loop always runs once, because
            // newMatches starts at -1.
            allMatchesResolved = if (initialMatches < 3) newMatches >= 3
            else newMatches > initialMatches
            attempts++
        }
        // Walks the sorted matchPositions. A row that holds no pending position is shuffled whole,
        // while in a row that does, only the cells before that position are shuffled and the cell
        // at the position keeps its index. Whatever remains after the last position is shuffled at
        // the end.
        if (!allMatchesResolved) {
            // rebuild from the original rows, keeping each matched position in place
            finalList = mutableListOf()
            val positions = matchPositions.toMutableList()
            if (positions.size > 1) positions.sort()
            var positionIndex = 0
            var currentIndex = 0
            while (positionIndex < positions.size && currentIndex < rowList.size) {
                val pos = positions[positionIndex]
                val targetRow = currentIndex / column
                val patternRow = pos / column
                if (targetRow != patternRow) {
                    val nextRowStart = (targetRow + 1) * column
                    val actualEnd = minOf(nextRowStart, rowList.size)
                    finalList.addAll(rowList.subList(currentIndex, actualEnd).shuffled())
                    currentIndex = nextRowStart
                    continue
                }
                val before = rowList.subList(currentIndex, pos).shuffled()
                val move = rowList[pos]
                finalList.addAll(before + move)
                currentIndex = pos + 1
                positionIndex++
            }
            val finalCopyStart = minOf(currentIndex, rowList.size)
            finalList.addAll(rowList.subList(finalCopyStart, rowList.size).shuffled())
        }
        // When no match remains, the last unmatched cell that pairs with the first unmatched cell
        // is swapped with the first unmatched cell that does not. Pairing means the values are
        // equal or sum to 10, both in 1..9. The swap happens only if both indexes are above 0, and
        // the first unmatched cell can be its own candidate, because equal values pair.
        if (PuzzleUtil.countMatches(finalList, column, null) == 0) {
            val firstZero = finalList.firstOrNull { it.second == MatchState.NONE }
            if (firstZero != null) {
                fun isMatchForZero(value: Int): Boolean {
                    return value in 1..9 && firstZero.first in 1..9 &&
                            (value == firstZero.first || value + firstZero.first == 10)
                }
                val matchCandidate = finalList.findLast { it.second == MatchState.NONE && isMatchForZero(it.first) }
                val nonMatchCandidate = finalList.find { it.second == MatchState.NONE && !isMatchForZero(it.first) }
                val matchIndex = if (matchCandidate != null) finalList.lastIndexOf(matchCandidate) else -1
                val nonMatchIndex = if (nonMatchCandidate != null) finalList.indexOf(nonMatchCandidate) else -1
                if (matchIndex > 0 && nonMatchIndex > 0) {
                    val temp = finalList[matchIndex]
                    finalList[matchIndex] = finalList[nonMatchIndex]
                    finalList[nonMatchIndex] = temp
                }
            }
        }
        // Every rebuilt cell takes the level of the old first cell, not its own level.
        list = finalList.map { PlaygroundData(it.first, it.second, list[0].level) }.toMutableList()
    }


    /**
     * Returns null for any position outside the list.
     */
    operator fun get(position: Int): PlaygroundData? {
        return list.getOrNull(position)
    }

    /**
     * Two-tap selection. Tapping a MATCHED cell does nothing, the first tap is stored, and tapping
     * the stored cell again clears it. The second tap counts as a match only if the values are
     * complementary and one of the four PuzzleUtil finders, started from the larger position,
     * lands on the smaller one.
     */
    fun selectItem(position: Int): Pair<Int, Int>? {
        val item = list[position]
        if (item.state == MatchState.MATCHED) return null
        val l = lastSelectPosition
        if (l == null) {
            lastSelectPosition = position
            return null
        }
        if (position == l) {
            lastSelectPosition = null
            return null
        }
        lastSelectPosition = null
        val rowList = list.map { Pair(it.content, it.state) }.toMutableList()
        val column = getColumn()
        val larger = maxOf(position, l)
        val smaller = minOf(position, l)
        val largerItem = rowList.getOrNull(larger)
        val smallerItem = rowList.getOrNull(smaller)

        val isMatched = largerItem != null &&
                smallerItem != null &&
                largerItem.second != MatchState.MATCHED &&
                smallerItem.second != MatchState.MATCHED &&
                PuzzleUtil.areComplementary(largerItem.first, smallerItem.first) && (
                        PuzzleUtil.findLeftMatch(larger, rowList) == smaller ||
                                PuzzleUtil.findForwardMatch(
                                    larger,
                                    column,
                                    rowList
                                ) == smaller ||
                                PuzzleUtil.findReverseMatch(larger, column, rowList) == smaller ||
                                PuzzleUtil.findDiagonalMatch(larger, column, rowList) == smaller
                        )
        // On a match, the hint is cleared if either end of it is one of the two matched cells.
        return if (isMatched) {
            list[l].state = MatchState.MATCHED
            list[position].state = MatchState.MATCHED
            lastSelectPosition = null
            hintPosition?.let {
                if (it.first == l || it.first == position || it.second == l || it.second == position)
                    hintPosition = null
            }
            Pair(l, position)
        } else {
            val shouldShowError =
                PuzzleUtil.areMatching(
                    position,
                    l,
                    rowList
                )
            // When areMatching holds but the finders did not confirm the pair, blockNumbers gets
            // the positions strictly between, and the selection stays cleared. Otherwise the
            // second tap becomes the new selection. For picks 3 and 12, blockNumbers is 11 down to
            // 4.
            if (shouldShowError) {
                // positions strictly between the two selections, from the larger one downwards
                val between = mutableListOf<Int>()
                var reachedSmaller = false
                for (index in (larger - 1) downTo 0) {
                    if (index == smaller) {
                        reachedSmaller = true
                        break
                    }
                    between.add(index)
                }
                blockNumbers =
                    (if (reachedSmaller) between else mutableListOf()).toMutableSet()
            } else {
                lastSelectPosition = position
            }
            null
        }
    }

    /**
     * Returns the selection it cleared, so the caller knows which cell to redraw.
     */
    fun cleanSelect(): Int? {
        val l = lastSelectPosition
        lastSelectPosition = null
        hintPosition = null
        return l
    }

    /**
     * Applies a (row, column) offset on a 9-wide grid; for example, 10 with (1, -1) gives 18.
     */
    private fun convertToPosition(position: Int, cancelPosition: Pair<Int, Int>): Int {
        return position + cancelPosition.first * 9 + cancelPosition.second
    }

    /**
     * Picks the offset of the confirm cell next to a hammer target, where row is the number of
     * rows. Targets on the left edge, the right edge and the last row each get their own offset.
     * For example, 9 with 3 rows is on the left edge and not on the last row, so it gets (1, 1),
     * which is cell 19.
     */
    fun getConfirmPosition(position: Int, row: Int): Pair<Int, Int> {
        val columnIndex = position % 9
        return when {
            columnIndex == 0 -> {
                when {
                    position == 0 -> Pair(1, 0)
                    (position / 9) + 1 >= row -> Pair(0, 1)
                    else -> Pair(1, 1)
                }
            }

            (position + 1) % 9 == 0 -> {
                when {
                    position == 8 -> Pair(1, 0)
                    (position / 9) + 1 >= row -> Pair(0, -1)
                    else -> Pair(1, -1)
                }
            }

            (position / 9) + 1 >= row -> Pair(-1, 1)
            else -> Pair(1, 1)
        }
    }

    /**
     * The same rules give the cancel cell. For example, 17 with 2 rows is on the right edge of the
     * last row, so it gets (-1, 0), which is cell 8.
     */
    fun getCancelPosition(position: Int, row: Int): Pair<Int, Int> {
        val columnIndex = position % 9
        return when {
            columnIndex == 0 -> {
                when {
                    position == 0 -> Pair(0, 1)
                    (position / 9) + 1 >= row -> Pair(-1, 0)
                    else -> Pair(-1, 1)
                }
            }

            (position + 1) % 9 == 0 -> {
                when {
                    position == 8 -> Pair(0, -1)
                    (position / 9) + 1 >= row -> Pair(-1, 0)
                    else -> Pair(-1, -1)
                }
            }

            (position / 9) + 1 >= row -> Pair(-1, -1)
            else -> Pair(1, -1)
        }
    }

    /**
     * Two-step hammer. A pending target is cleared by tapping it again, cleared by tapping its
     * cancel cell (which returns false), or kept by tapping its confirm cell (which also returns
     * false), so the caller can pass it to hammerItem. Any other unmatched cell becomes the new
     * target. The branches are checked in order, so when the cancel cell and confirm cell
     * coincide, cancel wins.
     */
    fun selectHammerItem(position: Int, row: Int): Boolean {
        val lastHammerPosition = lastHammerPosition
        var isHammerItem = true
        if (lastHammerPosition != null) {
            when (position) {
                lastHammerPosition -> {
                    this.lastHammerPosition = null
                }

                convertToPosition(
                    lastHammerPosition,
                    getCancelPosition(lastHammerPosition, row)
                ) -> {
                    isHammerItem = false
                    this.lastHammerPosition = null
                }

                convertToPosition(
                    lastHammerPosition,
                    getConfirmPosition(
                        lastHammerPosition,
                        row
                    )
                ) -> {
                    isHammerItem = false
                }

                else -> {
                    if (position < list.size && list[position].state != MatchState.MATCHED)
                        this.lastHammerPosition = position
                }
            }
        } else {
            if (position < list.size && list[position].state != MatchState.MATCHED)
                this.lastHammerPosition = position
        }
        return isHammerItem
    }

    /**
     * Ignores null and positions past the end; otherwise the cell is marked MATCHED directly,
     * whatever its pairing.
     */
    fun hammerItem(position: Int?) {
        if (position == null) return
        if (position < list.size)
            list[position].state = MatchState.MATCHED
    }

    /**
     * Returns a random index among the NONE cells, or -1 when there are none.
     */
    fun getRandomPosition(): Int {
        val l = list.mapIndexedNotNull { index, state ->
            val state1 = list[index].state
            if (state1 == MatchState.NONE) index
            else null
        }
        return if (l.isEmpty()) -1
        else l.random()
    }

    /**
     * Clears the selection so that a pending pick does not compete with the shown pair; returns
     * whether any pair exists.
     */
    fun hint(): Boolean {
        lastSelectPosition = null
        hintPosition = getHint()
        return hintPosition != null
    }

    /**
     * The new list holds the same cell objects, so changes to a cell's state show in both boards.
     * The hammer position is passed as null and blockNumbers stays at its empty default.
     */
    fun copy(): PlaygroundDataList {
        return PlaygroundDataList(list.toMutableList(), hintPosition, lastSelectPosition, null, level)
    }

    /**
     * Returns the positions strictly between the two, counting down from the larger one; for
     * example, 2 and 6 give [5, 4, 3]. Equal positions give an empty list.
     */
    fun getBlockNumbers(position: Int, largerPosition: Int): MutableList<Int> {
        val rowList = list.map { Pair(it.content, it.state) }.toMutableList()
        val column=getColumn()
        val larger = maxOf(position, largerPosition)
        val smaller = minOf(position, largerPosition)

        // positions strictly between the two, from the larger one downwards
        val between = mutableListOf<Int>()
        for (index in (larger - 1) downTo 0) {
            if (index == smaller) return between
            between.add(index)
        }
        return mutableListOf()
    }

    /**
     * getData, convertToPosition and the confirm and cancel offsets use 9 directly rather than
     * this value.
     */
    open fun getColumn(): Int {
        return 9
    }

    companion object {
        /**
         * A debug preference returns 27 cells that all hold 1. Otherwise the remote settings set
         * the pair counts and the number of rows.
         */
        fun getData(context: Context, level: Int): PlaygroundDataList {
            val pref = context.applicationContext.getSharedPreferences(
                "misc_prefs",
                Context.MODE_PRIVATE
            )
            if (pref.getBoolean("PREF_KEY_DEBUG_GAME_DATA", false)) {
                val l =
                    MutableList(9 * 3) { Pair(1, MatchState.NONE) }
                        .map { o -> PlaygroundData(o.first, o.second) }
                        .toMutableList()
                return PlaygroundDataList(l)
            }
            // reads a remote value, falling back to its registered default
            fun remoteInt(key: String): Int {
                val config = RemoteConfigManager.getInstance(context)
                return config.getLong(config.defaultValues[key] as Long, key).toInt()
            }
            val startingPairs = remoteInt("starting_pairs")
            val minimumPairs = remoteInt("minimum_pairs")
            val decreaseFrequency = remoteInt("decrease_frequency_of_pairs")
            val startStage = remoteInt("starting_add_lines_stage")
            val increaseFrequency = remoteInt("increase_frequency_of_lines")
            val everyStageIncrease = remoteInt("add_lines_every_time")
            val maximumLines = remoteInt("maximum_lines")
            var lines = 3
            // Extra rows start at startStage. For example, level 7 with startStage 3, frequency 2
            // and step 1 gives ceil(5 / 2) × 1 = 3 extra rows, so 6 rows, capped at maximumLines.
            if (startStage in 1..level) {
                val extra = ceil(
                    (level - startStage + 1).toFloat() /
                            increaseFrequency
                ).toInt() *
                        everyStageIncrease
                lines = 3 + extra
            }
            if (lines > maximumLines) lines = maximumLines
            val g = PuzzleGenerator(startingPairs, minimumPairs, decreaseFrequency, lines)
            // keep the generated puzzle with the lowest second value, stopping early at zero
            var best = g.createPuzzle(level)
            var attempt = 0
            while (attempt < 21 && best.second != 0) {
                val candidate = g.createPuzzle(level)
                if (candidate.second < best.second) best = candidate
                attempt++
            }
            val numberList = best.first
            var l = numberList.map { Pair(it, MatchState.NONE) }.toMutableList()
            var l1 = l.toMutableList()
            // Reshuffles the whole list until PuzzleUtil finds at least one pair, so the board
            // never starts without a move.
            while (PuzzleUtil.findAnyPair(9, l1) == null)
                l1.shuffle()
            val data = l1.map { PlaygroundData(it.first, it.second) }.toMutableList()
            return PlaygroundDataList(data)
        }
    }
}
