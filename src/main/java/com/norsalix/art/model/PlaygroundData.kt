/*
 * Holds one board cell's number, match state and level under Gson names. copy(level) keeps the
 * content and state but sets a new level, and contentDrawable always returns null.
 */
package com.norsalix.art.model

import android.content.Context
import android.graphics.drawable.Drawable

import app.puzzle.MatchState

import com.google.gson.annotations.SerializedName as c_2

data class PlaygroundData(
        @c_2("content") val content: Int,
        @c_2("state") var state: MatchState = MatchState.NONE,
        @c_2("level") var level: Int = 1
) {

    fun contentStr() = "$content"

    fun copy(level: Int) = PlaygroundData(content, state, level)

    fun contentDrawable(context: Context): Drawable? {
        return null
    }

}
