/*
 * Supplies the AdMob paid-event listener and the AppLovin revenue listener through
 * RevenueListenerProvider. Each listener is built on first request by lazy and then reused.
 */
package ads.revenue

import ads.loader.RevenueListenerProvider
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.OnPaidEventListener

object LazyHolders : RevenueListenerProvider {
    @JvmField
    val eventServiceLazy = lazy { AdMobRevenueListener() }
    @JvmField
    val clientLazy = lazy { AppLovinRevenueListener() }

    override fun getMaxRevenueListener(): MaxAdRevenueListener = clientLazy.value

    override fun getPaidEventListener(): OnPaidEventListener = eventServiceLazy.value
}
