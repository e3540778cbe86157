package app.support

import com.norsalix.art.request.CountryConfigResponse
import wc.p_2
import yc.c_2

/**
 * The match against showSplashStoreList is an exact, case-sensitive string comparison.
 */
class CountryResponseObserver(private val countryCode: String) : p_2<CountryConfigResponse> {

  /**
   * The subscription handle is not kept.
   */
  override fun onSubscribe(d: c_2) {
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
