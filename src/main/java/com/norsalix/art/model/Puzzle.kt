/*
 * Holds one puzzle entry. Every property has a default, so the mapper can build it with no
 * arguments, and keys absent from the JSON keep "" or 0.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class Puzzle(
        @JsonField(name = ["puzzleKey"])
        var puzzleKey: String = "",
        @JsonField(name = ["puzzleImage"])
        var puzzleImage: String = "",
        @JsonField(name = ["puzzleNum"])
        var puzzleNum: Int = 0
)
