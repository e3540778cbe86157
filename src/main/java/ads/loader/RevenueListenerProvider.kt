/*
 * Supplies revenue listeners for MAX and AdMob ads. The loaders attach whatever it returns,
 * including null.
 */
package ads.loader

import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.OnPaidEventListener

interface RevenueListenerProvider {
    fun getMaxRevenueListener(): MaxAdRevenueListener?
    fun getPaidEventListener(): OnPaidEventListener?
}
