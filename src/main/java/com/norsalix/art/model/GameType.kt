/*
 * Maps each game mode to a stored int. fromInt throws NoSuchElementException for any unknown
 * value.
 */
package com.norsalix.art.model

enum class GameType(val value: Int) {

    NORMAL(0), DAILY_CHALLENGES(1), EVENT(2);

    companion object {

        fun fromInt(intValue: Int) = GameType.values().first { it.value == intValue }
    }

}
