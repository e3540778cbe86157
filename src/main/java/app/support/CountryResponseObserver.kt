/*
 * Receives the country-config Single for one country code. On success it checks whether the
 * response's showSplashStoreList contains that code, and on failure it reads the error message.
 */
package app.support

import com.norsalix.art.request.CountryConfigResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class CountryResponseObserver(private val countryCode: String) : SingleObserver<CountryConfigResponse> {

  /**
   * The disposable is not stored, so this observer cannot cancel the request.
   */
  override fun onSubscribe(d: Disposable) {
  }

  override fun onSuccess(countryConfigResponse: CountryConfigResponse) {
    // The response is only evaluated; nothing is reported
    countryConfigResponse.toString()
    countryConfigResponse.showSplashStoreList.contains(this@CountryResponseObserver.countryCode)
  }

  override fun onError(e: Throwable) {
    e.message
  }
}
