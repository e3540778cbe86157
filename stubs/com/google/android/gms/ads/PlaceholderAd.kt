// Part of the Google Mobile Ads stand-in (no registry serves the SDK's classes): the plain
// placeholder every load fills with, in place of a network's ad. A banner is a solid view with the
// word "Ad"; a full-screen ad is a black screen with "Ad" and a close control (android.R.id
// .closeButton); a rewarded one counts down its video and earns its reward at the end.
package com.google.android.gms.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

internal object PlaceholderAd {
    /** What the placeholder earns its publisher per impression. */
    val value get() = AdValue("USD", 10_000L)

    /** A rewarded placeholder's video length, in seconds. */
    const val VIDEO_SECONDS = 5

    val mainHandler = Handler(Looper.getMainLooper())

    fun bannerView(context: Context): View = label(context, 20f).apply {
        setBackgroundColor(Color.DKGRAY)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    /**
     * Shows a full-screen placeholder: onShown as it shows; for a rewarded one, onReward once its
     * video has played to the end; onClosed when the close control (or back) closes it.
     */
    fun showFullScreen(activity: Activity, rewarded: Boolean, onShown: () -> Unit, onReward: () -> Unit, onClosed: () -> Unit) {
        val screen = FrameLayout(activity).apply { setBackgroundColor(Color.BLACK) }
        screen.addView(label(activity, 48f), FrameLayout.LayoutParams(-1, -1))
        val close = label(activity, 18f).apply {
            id = android.R.id.closeButton
            text = "Close"
            setBackgroundColor(Color.GRAY)
            setPadding(24, 12, 24, 12)
        }
        screen.addView(close, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(screen)
        var seconds = VIDEO_SECONDS
        val countdown = label(activity, 16f)
        val tick = object : Runnable {
            override fun run() {
                if (seconds == 0) {
                    countdown.text = "Reward earned"
                    onReward()
                } else {
                    countdown.text = "Reward in $seconds s"
                    seconds--
                    mainHandler.postDelayed(this, 1000)
                }
            }
        }
        if (rewarded) {
            screen.addView(countdown, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.START))
        }
        close.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener {
            mainHandler.removeCallbacks(tick)
            onClosed()
        }
        dialog.show()
        onShown()
        if (rewarded) {
            tick.run()
        }
    }

    private fun label(context: Context, sizeSp: Float) = TextView(context).apply {
        text = "Ad"
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        gravity = Gravity.CENTER
    }
}
