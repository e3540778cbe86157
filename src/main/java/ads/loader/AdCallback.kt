/*
 * Base listener whose every hook does nothing by default, so subclasses override only the ad
 * events they need.
 */
package ads.loader

import com.ad.mediation.sdk.models.AdMediationAdInfo

abstract class AdCallback {
    open fun onError(msg: String?) {}
    open fun onLoaded(ad: Any?) {}
    open fun onSuccess(ad: Any?, info: AdMediationAdInfo?) {}
    open fun onClosed() {}
    open fun onImpression() {}
    open fun onStatus(code: Int, msg: String?) {}
}
