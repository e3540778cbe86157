/*
 * Holds one event entry read from JSON by LoganSquare; each property maps to its JsonField key,
 * with eventKey read from "activityKey" and puzzleList from "puzzles", and all default to empty.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ActivityInfo(
    @field:JsonField(name = ["id"]) var id: String = "",
    @field:JsonField(name = ["activityKey"]) var eventKey: String = "",
    @field:JsonField(name = ["name"]) var name: String = "",
    @field:JsonField(name = ["banner"]) var banner: String = "",
    @field:JsonField(name = ["entrance"]) var entrance: String = "",
    @field:JsonField(name = ["startTime"]) var startTime: String = "",
    @field:JsonField(name = ["endTime"]) var endTime: String = "",
    @field:JsonField(name = ["puzzles"]) var puzzleList: List<Puzzle> = emptyList()
)
