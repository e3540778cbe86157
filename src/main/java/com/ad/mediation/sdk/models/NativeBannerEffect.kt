package com.ad.mediation.sdk.models

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.annotation.LayoutRes
import com.board.free.number.match.puzzle.game.R
import com.facebook.shimmer.ShimmerFrameLayout
import org.json.JSONException
import org.json.JSONObject

/**
 * How a small native banner looks: the layout inflated into the effect view, the button shape
 * ("rect" or "circle") and colours (colour strings), and two attention effects: flash (a
 * shimmer over the banner) and heartbeat (the button starts pulsing heartbeat ms after the banner
 * shows; 0 is off).
 */
class NativeBannerEffect(private var heartbeat: Int, private var flash: Boolean) {
    constructor() : this(0, false)

    @LayoutRes
    var layout: Int = R.layout.native_banner_effect_small
    var btnShape = "rect"
    var btnColor = "#FF2E7D32"
    var btnCornerRadius = 8
    var bgColor = "#FFFFFFFF"
    var titleColor = "#FF212121"
    var descColor = "#FF757575"
    var borderColor = "#FFE0E0E0"

    private var pulse: ValueAnimator? = null

    fun setFlash(flash: Boolean) {
        this.flash = flash
    }

    fun setHeartbeat(heartbeat: Int) {
        this.heartbeat = heartbeat
    }

    fun start(view: View) {
        if (view is ShimmerFrameLayout) {
            if (flash) view.startShimmer() else view.hideShimmer()
        }
        val button = view.findViewById<View>(R.id.ad_button)
        if (heartbeat > 0 && button != null && pulse == null) {
            pulse = ObjectAnimator.ofPropertyValuesHolder(
                button,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f)
            ).apply {
                duration = 600L
                startDelay = heartbeat.toLong()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                start()
            }
        }
    }

    fun stop(view: View) {
        if (view is ShimmerFrameLayout) {
            view.stopShimmer()
        }
        pulse?.cancel()
        pulse = null
    }

    companion object {
        /**
         * Reads a config such as {"smallSize":true,"heartbeat":0,"flash":false}; null when it is
         * empty or not valid JSON.
         */
        @JvmStatic
        fun fromJson(json: String?): NativeBannerEffect? {
            if (json.isNullOrBlank()) {
                return null
            }
            return try {
                val obj = JSONObject(json)
                NativeBannerEffect(obj.optInt("heartbeat", 0), obj.optBoolean("flash", false))
            } catch (e: JSONException) {
                null
            }
        }
    }
}
