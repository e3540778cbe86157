/*
 * Callback that shows the contest reward dialog on contest days and otherwise lets the
 * MainFragment run its pending action. The dialog's OK callback is a DailyRewardAction, so the
 * daily reward step follows the contest reward.
 */
package app.ui2

import com.norsalix.art.activity.fragment.DialogLifecycleObserver
import com.norsalix.art.activity.fragment.MainFragment

class ContestRewardAction(val fragment: MainFragment) : Function0<Unit> {

    override fun invoke() {
        if (fragment.contestEntranceView.isContestDay) {
            val activity = fragment.activity;
            // With no attached activity, neither the dialog is shown nor the pending action run.
            activity?.let {
                var dialog = ContestRewardDialog();
                // Back presses and outside touches cannot dismiss it, so the OK callback is the
                // way onward.
                dialog.isCancelable = false;
                dialog.rewardImageRes = fragment.rewardCount;
                dialog.onOkCallback = DailyRewardAction(fragment, it);
                // Ties the dialog's lifecycle events to the owning MainFragment through
                // DialogLifecycleObserver.
                dialog.lifecycle.addObserver(DialogLifecycleObserver(fragment))
                dialog.show(
                    it.supportFragmentManager,
                    "contest_reward_dialog"
                );
            }
        } else {
            // On other days no dialog is shown and the fragment's pending action runs at once.
            fragment.runPendingAction();
        }
    }
}
