package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * A batch of analytics events sent to the report service together; "e" holds the events.
 */
@JsonObject
data class EventReport(
        @JsonField(name = ["e"])
        var events: ArrayList<ReportEvent> = ArrayList()
)
