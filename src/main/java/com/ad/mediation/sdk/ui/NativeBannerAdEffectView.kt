/*
 * A shimmer layout driven by a NativeBannerEffect. setEffect stores the effect and restyles the ad
 * button, background, title, description and divider from the effect's colour strings. Attaching
 * and detaching start and stop the effect, and flash and heartbeat settings are forwarded to it.
 */
package com.ad.mediation.sdk.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ad.mediation.sdk.models.NativeBannerEffect
import com.board.free.number.match.puzzle.game.R
import com.facebook.shimmer.ShimmerFrameLayout

class NativeBannerAdEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ShimmerFrameLayout(context, attrs, 0) {

    /**
     * Default effect used until setEffect replaces it. setEffect does not call start itself, so a
     * replacement effect starts only on the next attach.
     */
    private var effect = NativeBannerEffect(0, false)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        effect.start(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        effect.stop(this)
    }

    fun setEffect(nativeBannerEffect: NativeBannerEffect) {
        effect = nativeBannerEffect
        // Only "rect" and "circle" change the button, and any other shape leaves it as inflated.
        // Missing child views are skipped through the safe calls.
        if ("rect" == nativeBannerEffect.btnShape) {
            val background = PaintDrawable(Color.parseColor(effect.btnColor))
            if (effect.btnCornerRadius > 0) {
                val density = context.resources.displayMetrics.density
                // The radius is given in dp, scaled by density and then truncated. For example, 8
                // dp at density 2.625 gives 21 px.
                background.setCornerRadius((effect.btnCornerRadius.toFloat() * density).toInt().toFloat())
            }
            findViewById<AppCompatButton>(R.id.ad_button)?.background = background
        } else if ("circle" == effect.btnShape) {
            findViewById<AppCompatButton>(R.id.ad_button)?.visibility = INVISIBLE
            findViewById<AppCompatImageView>(R.id.ad_button_icon)?.visibility = VISIBLE
        }
        // Color.parseColor throws IllegalArgumentException on an unparseable string, so every
        // colour field must hold a valid colour.
        setBackgroundColor(Color.parseColor(effect.bgColor))
        findViewById<AppCompatTextView>(R.id.ad_title)?.setTextColor(Color.parseColor(effect.titleColor))
        findViewById<AppCompatTextView>(R.id.ad_desc)?.setTextColor(Color.parseColor(effect.descColor))
        findViewById<View>(R.id.ad_divider)?.setBackgroundColor(Color.parseColor(effect.borderColor))
    }

    fun setFlash(flash: Boolean) {
        effect.setFlash(flash)
    }

    fun setHeartbeat(heartBeat: Int) {
        effect.setHeartbeat(heartBeat)
    }
}
