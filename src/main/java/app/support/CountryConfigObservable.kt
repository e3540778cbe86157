package app.support

import com.norsalix.art.request.CountryConfigResponse
import network2.NetworkManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wc.o_2
import wc.q_2

class CountryConfigObservable : q_2<CountryConfigResponse> {

  override fun subscribe(emitter: o_2<CountryConfigResponse>) {
    // The service is read while holding NetworkManager.lock; the request itself is enqueued after
    // the lock is released.
    val api = synchronized(NetworkManager.lock) {
      NetworkManager.apiService.value
    }
    api.get().enqueue(CountryConfigCallback(emitter as hd.a_2.a_3<CountryConfigResponse>))
  }

  class CountryConfigCallback(private val emitter: hd.a_2.a_3<CountryConfigResponse>) : Callback<CountryConfigResponse> {

    override fun onFailure(call: Call<CountryConfigResponse>, t: Throwable?) {
      // The failure is only inspected, not passed on to the emitter
      t?.message
    }

    /**
     * A missing response or body, including a successful call with no body, is reported as a
     * RuntimeException.
     */
    override fun onResponse(call: Call<CountryConfigResponse>?, response: Response<CountryConfigResponse>?) {
      val requestResult = response?.body()
      if (requestResult != null) {
        emitter.b(requestResult)
      } else {
        emitter.a(RuntimeException("requestResult is null"))
      }
    }
  }
}
