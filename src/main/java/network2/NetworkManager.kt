package network2

import com.norsalix.art.request.ApiServiceProvider
import com.norsalix.art.request.ConverterProvider
import com.norsalix.art.request.CountryConfigResponse
import com.norsalix.art.request.RequestManager
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * The game backend's country configuration service, built on first use under [lock].
 */
object NetworkManager {
    @JvmField
    val lock = Any()

    @JvmField
    val apiService: Lazy<CountryConfigApi> = lazy {
        // The backend's shared client, address and converter, as ApiServiceProvider builds its
        // service.
        Retrofit.Builder()
            .client(RequestManager.mHttpClient)
            .baseUrl(ApiServiceProvider.backendUrl)
            .addConverterFactory(ConverterProvider())
            .build()
            .create(CountryConfigApi::class.java)
    }

    interface CountryConfigApi {
        @GET("country_config")
        fun get(): Call<CountryConfigResponse>
    }
}
