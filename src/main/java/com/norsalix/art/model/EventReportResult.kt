/*
 * Holds an event report's result: an error code, 0 by default, and a message, "ok" by default,
 * both mapped by LoganSquare.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class EventReportResult(
        @JsonField(name = ["errorCode"]) var errorCode: Int = 0,
        @JsonField(name = ["errorMsg"]) var errorMsg: String = "ok",
)
