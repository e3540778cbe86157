/*
 * Shows a non-cancelable reward dialog for each award whose key is not yet in a stored set of
 * shown keys, then moves the event pager to the active jigsaw. Each new key is added to the set
 * and saved before its dialog is shown. Before Android O the set is saved through PrefsCache,
 * otherwise straight to SharedPreferences. The pager step runs even when no dialog was shown.
 */
package app.event2

import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.event.EventManager
import app.prefs.PrefsCache
import app.ui.actions.RewardDialogFragment
import com.grid.event.database.entity.EventAwardInfo

class EventRewardDialogHandler(
    private val activity: FragmentActivity,
    private val eventFragment: EventFragment
) : (List<EventAwardInfo>) -> Unit {
    override fun invoke(awardList: List<EventAwardInfo>) {
        // Copied into a new HashSet because the set returned by getStringSet must not be modified
        // in place.
        val eventIds = HashSet(
            activity.applicationContext.getSharedPreferences(
                "event_misc_prefs",
                Context.MODE_PRIVATE
            ).getStringSet(
                "PREF_KEY_LAST_SHOW_REWARD_DIALOG_EVENT_ID_SET",
                mutableSetOf()
            )!!
        )
        // Show the reward dialog once for each award not yet recorded as shown
        for (award in awardList) {
            // Adding the key here also skips a duplicate key that appears later in the same list.
            if (!eventIds.contains(award.eventIdJigsawPosition)) {
                eventIds.add(award.eventIdJigsawPosition)
                when {
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                        PrefsCache.putValue(
                            "PREF_KEY_LAST_SHOW_REWARD_DIALOG_EVENT_ID_SET",
                            eventIds,
                            PrefsCache.getPrefs("event_misc_prefs")
                        )
                    }
                    else -> {
                        activity.applicationContext.getSharedPreferences(
                            "event_misc_prefs",
                            Context.MODE_PRIVATE
                        ).edit()
                            .putStringSet("PREF_KEY_LAST_SHOW_REWARD_DIALOG_EVENT_ID_SET", eventIds)
                            .apply()
                    }
                }
                // One dialog is created per new award, so three unseen awards open three dialogs.
                val rewardDialogFragment = RewardDialogFragment().apply { isCancelable = false }
                rewardDialogFragment.show(activity.supportFragmentManager, "event_reward")
            }
        }
        // With no activated event, the pager and dots are left unchanged. A negative position
        // falls back to the last jigsaw: with 5 jigsaws, -1 becomes 4.
        EventManager.instance.getActivatedEvent(activity)?.let { event ->
            val pos =
                event.getActivatedJigsawPosition(activity)
                    .let { if (it < 0) (event.jigsawList.size - 1) else it }
            eventFragment.eventPager.setCurrentItem(pos, true)
            eventFragment.dotProgressView.setProgress(pos, event.jigsawList.size)
        }
    }
}
