/*
 * Turns a loaded mediation banner into a view and hands it to the small banner view. onSuccess
 * first drops results whose Activity is already closing, then frees the previous ad before it
 * builds the new view. A NativeAd is bound into an inflated native layout with its effect, icon
 * and text, while a ready-made View is passed through unchanged. The result, which may be null,
 * goes to showAd together with the ad id and type.
 */
package ads.banner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ad.mediation.sdk.models.AdMediationAdInfo
import com.ad.mediation.sdk.models.NativeBannerEffect
import com.ad.mediation.sdk.ui.AdSmallBannerView
import com.ad.mediation.sdk.ui.NativeBannerAdEffectView
import com.board.free.number.match.puzzle.game.R
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import ads.loader.AdCallback

/**
 * Callback for one banner slot, and it reads and writes that slot's currentAd and loader.
 */
class BannerAdListener(private val context: Context, private val bannerView: AdSmallBannerView) : AdCallback() {

    override fun onSuccess(adnObj: Any?, adInfo: AdMediationAdInfo?) {
        if (adnObj == null || adInfo == null) {
            return
        }

        // The new ad is destroyed rather than shown when the host Activity is finishing, so
        // nothing is attached to a dead window.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            bannerView.loader.destroyAd(adnObj)
            return
        }

        // destroy last banner ad if exists
        bannerView.loader.destroyAd(bannerView.currentAd)
        // Only the NativeAd branch sets currentAd again, so a View result leaves it null and the
        // next load has nothing to destroy.
        bannerView.currentAd = null

        val adViewWrapper: View? = when (adnObj) {
            is NativeAd -> {
                bannerView.currentAd = adnObj
                val nativeBannerAd = adnObj
                val adConfig =
                    (LayoutInflater.from(bannerView.context.applicationContext).inflate(R.layout.mediation_banner_small, null, false) as NativeAdView)
                val effectContainer = adConfig.findViewById<NativeBannerAdEffectView>(R.id.native_banner_ad_effect)
                val spec = bannerView.loader.config
                // A default NativeBannerEffect is used when the loader has no config or the config
                // has no effect.
                val etsEffect = spec?.effect ?: NativeBannerEffect()

                if (effectContainer != null) {
                    // The effect's own layout must be inflated into the container before
                    // setEffect, which configures that content.
                    View.inflate(effectContainer.context, etsEffect.layout, effectContainer)
                }

                if (effectContainer != null) {
                    effectContainer.setEffect(etsEffect)
                }

                val headlineView: AppCompatTextView = adConfig.findViewById(R.id.ad_title)
                val bodyView: AppCompatTextView = adConfig.findViewById(R.id.ad_desc)
                val callToActionView: AppCompatButton = adConfig.findViewById(R.id.ad_button)
                val iconView: AppCompatImageView = adConfig.findViewById(R.id.ad_icon)

                // The asset views are registered before setNativeAd, because NativeAdView reads
                // these views when the ad is set.
                adConfig.callToActionView = callToActionView
                adConfig.headlineView = headlineView
                adConfig.bodyView = bodyView
                adConfig.iconView = iconView

                val uri = nativeBannerAd.icon?.uri
                if (uri != null) {
                    val iconContext = bannerView.context
                    // The icon is skipped when the banner's context is a closing Activity, because
                    // Glide.with cannot run for a destroyed Activity.
                    if (iconContext is Activity && (iconContext.isFinishing || iconContext.isDestroyed)) {
                        @Suppress("UNUSED_VARIABLE") val msg = "context is activity and is finishing or destroyed ${bannerView.context}"
                    } else {
                        Glide.with(bannerView.context).load(uri).into(iconView)
                    }
                } else {
                    @Suppress("UNUSED_VARIABLE") val msg = "ad.icon uri is null  ${nativeBannerAd.icon} ${nativeBannerAd.icon?.drawable} ${nativeBannerAd.icon?.uri} "
                }

                val iconBtn = adConfig.findViewById<AppCompatImageView>(R.id.ad_button_icon)
                // For the "circle" button shape the icon button becomes the registered
                // call-to-action, while the text button is still filled in.
                if (iconBtn != null && etsEffect.btnShape == "circle") {
                    adConfig.callToActionView = iconBtn
                }


                // show ad
                headlineView.text = nativeBannerAd.headline
                bodyView.text = nativeBannerAd.body
                callToActionView.text = nativeBannerAd.callToAction
                // setNativeAd comes last, after the text has been set and every asset view has
                // been assigned.
                adConfig.setNativeAd(nativeBannerAd)

                adConfig
            }
            is View -> {
                adnObj
            }
            else -> {
                null
            }
        }

        // A null view is still passed to showAd when adnObj is neither a NativeAd nor a View.
        bannerView.showAd(adViewWrapper, adInfo.id, adInfo.adType)
    }

    override fun onError(msg: String?) {
        @Suppress("UNUSED_VARIABLE") val failMsg = "onAdFailed $msg"
    }
}
