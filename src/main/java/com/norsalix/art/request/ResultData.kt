package com.norsalix.art.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The backend's envelope around an answer: {"content": ...}.
 */
@JsonObject
class ResultData<T> {
    @JvmField
    @JsonField
    var content: T? = null
}
