package com.norsalix.art.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CountryConfigResponse {

    /**
     * Defaults to the one-element list ["US"]; the mapper replaces it only when the JSON holds a
     * show_splash_store array.
     */
    @JsonField(name = ["show_splash_store"])
    var showSplashStoreList: List<String> = listOf("US")

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        return "CountryConfigResponse(showSplashStoreList=$showSplashStoreList)"
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // Derived from the list alone, matching equals.
        return showSplashStoreList.hashCode()
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison, so a subclass instance never equals a base instance.
        if (other == null || this::class != other::class) return false

        other as CountryConfigResponse

        if (showSplashStoreList != other.showSplashStoreList) return false

        return true
    }
}
