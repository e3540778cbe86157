package app.data.store

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The game backend's blocking GET, shared by the list fetchers, which run on the I/O scheduler.
 */
object BackendRequest {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build()
    }

    /**
     * The body of the response; a failed request, a non-success status or no body throws.
     */
    fun get(url: String): String {
        val request = Request.Builder().url(url).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IOException("HTTP " + response.code + " " + response.message)
            }
            return response.body?.string() ?: throw IOException("empty body")
        }
    }
}
