package com.norsalix.art.activity

import android.widget.Toast
import com.board.free.number.match.puzzle.game.R
import ads.loader.AdCallback
import com.ad.mediation.sdk.models.AdMediationAdInfo

/**
 * Forwards success and result to the wrapped callback. A failure only shows a toast and is never
 * forwarded.
 */
class RewardCallbackAdapter(
    private val callback: AdCallback,
    private val activity: MainActivity
) : AdCallback() {

    override fun onSuccess(ad: Any?, info: AdMediationAdInfo?) {
        callback.onSuccess(ad, info)
    }

    override fun onStatus(code: Int, message: String?) {
        callback.onStatus(code, message)
    }

    // The reward is granted when the ad closes, so the close and the impression are passed on too.
    override fun onClosed() {
        callback.onClosed()
    }

    override fun onImpression() {
        callback.onImpression()
    }

    override fun onError(message: String?) {
        Toast
            .makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT)
            .show()
    }
}
