package com.norsalix.art.request

import api.NumberMatchApi
import converter.JsonConverterFactory
import retrofit2.Retrofit

object ApiServiceProvider : () -> NumberMatchApi {
    override fun invoke(): NumberMatchApi = Retrofit.Builder().apply {
        // Uses the shared client, so its cache and header interceptor apply to every API call.
        client(RequestManager.mHttpClient)
        addConverterFactory(JsonConverterFactory())
        // Retrofit requires the base URL to end with "/".
        baseUrl("https://api.game-backend.example/")
    }.build().create(NumberMatchApi::class.java)
}
