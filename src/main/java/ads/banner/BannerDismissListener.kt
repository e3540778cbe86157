/*
 * Starts a new banner load into the same view each time the scheduled action is dismissed, and
 * does nothing on cancel.
 */
package ads.banner

import android.content.Context
import ads.ActionScheduler
import com.ad.mediation.sdk.ui.AdSmallBannerView

class BannerDismissListener(
    private val context: Context,
    private val bannerView: AdSmallBannerView
) : ActionScheduler.Callback2 {

    override fun onDismiss() {
        bannerView.loadAd(context)
    }

    override fun onCancel() {}
}
