package com.norsalix.art.request

import api.NumberMatchApi
import converter.JsonConverterFactory
import retrofit2.Retrofit

object ApiServiceProvider : () -> NumberMatchApi {
    override fun invoke(): NumberMatchApi = Retrofit.Builder().apply {
        // Uses the shared client, so its cache and header interceptor apply to every API call.
        client(RequestManager.mHttpClient)
        addConverterFactory(JsonConverterFactory())
        // Retrofit requires the base URL to end with "/". The system property backend.url points
        // the game at another server, such as the stand-in in stubs/server.
        baseUrl(System.getProperty("backend.url", "https://api.game-backend.example/"))
    }.build().create(NumberMatchApi::class.java)
}
