/*
 * Handles the answer to a restart question. A yes shows a non-cancelable RestartDialog flagged as
 * not from the playground, whose result refreshes the main fragment, and a no enters the game
 * through an ad.
 */
package app.ui2

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.MainFragment

/** 重玩确认回调 */
class RestartConfirmCallback(
    private val activity: FragmentActivity,
    private val fragment: MainFragment
) : Function1<Boolean, Unit> {

    override fun invoke(confirm: Boolean) {
        if (confirm) {
            RestartDialog().apply {
                isCancelable = false
                // isPlayground is false, so the dialog knows it was opened from the main screen.
                arguments = Bundle().apply { putBoolean("isPlayground", false) }
                listener = MainFragmentRefreshCallback(fragment)
            }.show(activity.supportFragmentManager, "restart_confirm_dialog")
        } else {
            // A negative answer skips the restart dialog and enters the current game.
            fragment.enterGameWithAd()
        }
    }
}
