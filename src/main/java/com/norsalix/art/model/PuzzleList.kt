/*
 * Wraps the level list. Without a puzzleLevels key the list stays empty instead of null.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import java.util.ArrayList

@JsonObject
data class PuzzleList(
        @JsonField(name = ["puzzleLevels"])
        var puzzleInfoList: List<PuzzleInfo> = ArrayList()
)
