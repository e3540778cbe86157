package com.norsalix.art.activity

import android.widget.Toast
import com.board.free.number.match.puzzle.game.R
import ads.loader.AdCallback

/**
 * Forwards success and result to the wrapped callback. A failure only shows a toast and is never
 * forwarded.
 */
class RewardCallbackAdapter(
    private val callback: AdCallback,
    private val activity: MainActivity
) : AdCallback() {

    override fun onSuccess() {
        callback.onSuccess()
    }

    override fun onResult(code: Int, message: String) {
        callback.onResult(code, message)
    }

    override fun onFailed(message: String) {
        Toast
            .makeText(activity, R.string.toast_message_reward_fail, Toast.LENGTH_SHORT)
            .show()
    }
}
