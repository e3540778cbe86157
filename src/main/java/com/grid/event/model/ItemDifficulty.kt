/*
 * Difficulty levels with codes 1 to 3; fromInt throws NoSuchElementException for any other code.
 */
package com.grid.event.model

enum class ItemDifficulty(val value: Int) {
    EASY(1), MEDIUM(2), HARD(3);

    companion object{
        fun fromInt(value: Int) = ItemDifficulty.values().first { it.value == value }
    }
}
