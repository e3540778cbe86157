/*
 * Supplies a fixed guide board of 24 cells, each with MatchState.NONE and level 1. It reports 8
 * columns, so the board lays out as three rows.
 */
package com.norsalix.art.model

import app.puzzle.MatchState
import app.puzzle.PairTable

class GuideDataList(override var list: MutableList<PlaygroundData> = mutableListOf()) : PlaygroundDataList(list) {


    companion object {

        /**
         * Each access builds a new list, so changes to one result do not carry into the next.
         */
        val data: GuideDataList get() {
            // forces PairTable to load
            val paretLazy = PairTable
            val array = listOf(
                    5, 5, 3, 6,
                    8, 9, 5, 7,
                    3, 2, 7, 5,
                    1, 1, 4, 5,
                    2, 9, 7, 8,
                    3, 9, 2, 3
            )
            return GuideDataList(array.map {
                Pair(it, MatchState.NONE)
            }.map { PlaygroundData(it.first, it.second) }.toMutableList())
        }

    }


    override fun getColumn(): Int
        {
            // forces PairTable to load
            val paretLazy = PairTable
            return 8
        }


}
