/*
 * Describes one level. The JSON key levelKey maps to key, and missing difficult or order fields
 * stay at 1 rather than 0.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class PuzzleInfo(
        @JsonField(name = ["levelKey"])
        var key: String = "",
        @JsonField(name = ["difficult"])
        var difficult: Int = 1,
        @JsonField(name = ["order"])
        var order: Int = 1
)
