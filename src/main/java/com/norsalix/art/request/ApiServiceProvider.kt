package com.norsalix.art.request

import api.NumberMatchApi
import converter.JsonConverterFactory
import retrofit2.Retrofit

object ApiServiceProvider : () -> NumberMatchApi {
    /**
     * The backend's address. Retrofit requires it to end with "/". The system property backend.url
     * points the game at another server, such as the stand-in in stubs/server.
     */
    val backendUrl: String
        get() = System.getProperty("backend.url", "https://api.game-backend.example/")

    override fun invoke(): NumberMatchApi = Retrofit.Builder().apply {
        // Uses the shared client, so its cache and header interceptor apply to every API call.
        client(RequestManager.mHttpClient)
        addConverterFactory(JsonConverterFactory())
        baseUrl(backendUrl)
    }.build().create(NumberMatchApi::class.java)
}
