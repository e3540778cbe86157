/*
 * Holds five integer counters, view, click, show, finish and share, stored under one- or
 * two-letter JSON keys and all starting at 0.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class ReportEventItem(
        @JsonField(name = ["v"])
        var view: Int = 0,
        @JsonField(name = ["c"])
        var click: Int = 0,
        @JsonField(name = ["s"])
        var show: Int = 0,
        @JsonField(name = ["f"])
        var finish: Int = 0,
        @JsonField(name = ["sh"])
        var share: Int = 0
)
