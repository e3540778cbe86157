/*
 * Holds lazily built networking singletons, each made by its provider on first access, plus the
 * JSON shape of an error body.
 */
package com.norsalix.art.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

object RequestManager {
    internal val mHttpClient by lazy(HttpClientProvider)
    private val converterProvider by lazy(ConverterProvider)
    private val mApiService by lazy(ApiServiceProvider)

    @Synchronized
    fun getApiService() = mApiService

    /**
     * 50 × 1024 × 1024 bytes, read by HttpClientProvider.
     */
    internal val CACHE_SIZE_BYTES = 50 * 1024L * 1024L

    @JsonObject
    class Error {
        @JvmField
        @JsonField
        var errorCode: Int = 0

        @JsonField
        var errorMsg: String? = null
    }
}
