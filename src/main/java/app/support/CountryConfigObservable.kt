/*
 * Wraps one country-config network request as an RxJava Single source. On subscribe it reads the
 * API service from NetworkManager and enqueues the asynchronous call. It then hands the emitter to
 * a callback that completes the Single with the response body, or fails it on a network error or a
 * missing body.
 */
package app.support

import com.norsalix.art.request.CountryConfigResponse
import network2.NetworkManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class CountryConfigObservable : SingleOnSubscribe<CountryConfigResponse> {

  override fun subscribe(emitter: SingleEmitter<CountryConfigResponse>) {
    // The lock covers only the read of the service; the request is enqueued after it is released.
    val api = synchronized(NetworkManager.lock) {
      NetworkManager.apiService.value
    }
    api.get().enqueue(CountryConfigCallback(emitter))
  }

  class CountryConfigCallback(private val emitter: SingleEmitter<CountryConfigResponse>) : Callback<CountryConfigResponse> {

    override fun onFailure(call: Call<CountryConfigResponse>, t: Throwable?) {
      // The failure is passed on to the emitter
      emitter.onError(t ?: RuntimeException("request failed"))
    }

    override fun onResponse(call: Call<CountryConfigResponse>?, response: Response<CountryConfigResponse>?) {
      // Retrofit gives a null body for non-success HTTP responses, so those also end as errors
      // rather than successes.
      val requestResult = response?.body()
      if (requestResult != null) {
        emitter.onSuccess(requestResult)
      } else {
        emitter.onError(RuntimeException("requestResult is null"))
      }
    }
  }
}
