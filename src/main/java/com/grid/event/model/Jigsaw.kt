/*
 * Describes one jigsaw board: its key, image URL, size label such as "3x3" and optional rewards,
 * bound to JSON keys by LoganSquare annotations. The size label sets a square grid, and any label
 * it does not recognise is treated as 3 by 3. getDifficultyByPosition turns a row and column into
 * a flat index and looks it up in fixed difficulty tables.
 */
package com.grid.event.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import app.event.EventManager

@JsonObject
data class Jigsaw(@JsonField(name = ["key"]) var key: String = "",
                  @JsonField(name = ["image_url"]) var imageUrl: String = "",
                  @JsonField(name = ["jigsaw_size"]) var jigsawSize: String = JIGSAW_SIZE_3x3,
                  @JsonField(name = ["rewards"]) var rewards: Rewards? = null) {

    /**
     * Notifies the EventManager listener with the key, if a listener is set, before computing the
     * difficulty.
     */
    fun getDifficultyByPosition(jigsawKey: String, row: Int, col: Int): ItemDifficulty {
        val listener = EventManager.instance.listener
        if (listener != null) {
            getJigsawColumn()
            listener.onEventSelected(jigsawKey)
        }

        // This is a row-major index: on "3x3", row 1 and column 2 give 3*1+2=5, which is HARD.
        val number: Int = this.getJigsawColumn() * row + col
        // Sizes "5x5" and "6x6", unknown labels and indices missing from a table all fall through
        // to EASY below.
        when (jigsawSize) {
            JIGSAW_SIZE_2x2 -> {
                return ItemDifficulty.EASY
            }
            JIGSAW_SIZE_3x3 -> {
                when (number) {
                    0, 4, 8 -> return ItemDifficulty.EASY
                    1, 3, 7 -> return ItemDifficulty.MEDIUM
                    2, 5, 6 -> return ItemDifficulty.HARD
                }
            }
            JIGSAW_SIZE_4x4 -> {
                when (number) {
                    // For instance, row 2 and column 1 give 4*2+1=9, which is listed under HARD.
                    0, 2, 5, 8, 10, 15 -> return ItemDifficulty.EASY
                    1, 4, 7, 11, 14 -> return ItemDifficulty.MEDIUM
                    3, 6, 9, 12, 13 -> return ItemDifficulty.HARD
                }
            }
        }
        return ItemDifficulty.EASY
    }

    fun getJigsawColumn(): Int {
        return when (jigsawSize) {
            JIGSAW_SIZE_2x2 -> 2
            JIGSAW_SIZE_3x3 -> 3
            JIGSAW_SIZE_4x4 -> 4
            JIGSAW_SIZE_5x5 -> 5
            JIGSAW_SIZE_6x6 -> 6
            else -> 3
        }
    }

    fun getJigsawRow(): Int {
        return when (jigsawSize) {
            JIGSAW_SIZE_2x2 -> 2
            JIGSAW_SIZE_3x3 -> 3
            JIGSAW_SIZE_4x4 -> 4
            JIGSAW_SIZE_5x5 -> 5
            JIGSAW_SIZE_6x6 -> 6
            else -> 3
        }
    }

    /**
     * A "4x4" label gives 16 pieces, and an unrecognised one gives 9.
     */
    fun getTotalCount(): Int {
        return getJigsawRow() * getJigsawColumn()
    }

    companion object {
        const val JIGSAW_SIZE_2x2 = "2x2"
        const val JIGSAW_SIZE_3x3 = "3x3"
        const val JIGSAW_SIZE_4x4 = "4x4"
        const val JIGSAW_SIZE_5x5 = "5x5"
        const val JIGSAW_SIZE_6x6 = "6x6"

        /**
         * This is the inverse of getJigsawRow, and rows outside 2 to 6 map to "3x3".
         */
        fun getJigsawSizeByRow(row: Int): String {
            return when (row) {
                2 -> JIGSAW_SIZE_2x2
                3 -> JIGSAW_SIZE_3x3
                4 -> JIGSAW_SIZE_4x4
                5 -> JIGSAW_SIZE_5x5
                6 -> JIGSAW_SIZE_6x6
                else -> JIGSAW_SIZE_3x3
            }
        }

    }
}
