/*
 * Pairs a name and a data string, each defaulting to "", so a bare ReportEvent() is valid.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ReportEvent(
        @JsonField(name = ["n"])
        var name: String = "",
        @JsonField(name = ["d"])
        var data: String = ""
)
