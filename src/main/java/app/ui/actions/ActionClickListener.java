/*
 * One click listener that sends a tap to one of many screens, chosen by the integer kind fixed at
 * construction. The owner holds the object the action works on and is cast to whatever type the
 * chosen branch expects, so each kind must be paired with an owner of that type or the click fails
 * with a ClassCastException. Kinds 0 to 12 each have their own branch, and any other value is
 * handed to the video player view. Most branches dismiss a dialog, go back, or switch a page. A
 * few also log an analytics event after acting.
 */
package app.ui.actions;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.event2.EventFragment;
import app.playground.viewmodel.PlaygroundViewModel;
import app.ui.FeedbackAdapter;
import app.ui2.AwardsFragment;
import app.ui2.BeginnerPackDialog;
import app.ui2.DailyFinishFragment;
import app.ui2.FinishFragment;
import app.ui2.GameOverDialogFragment;
import app.ui2.GuideDialogFragment;
import app.ui2.LuckyDrawDialog;

import app.calendar.ui.CalendarPagerAdapter;
import ads.revenue.AnalyticsReporter;
import daily.awards.CalendarFragment;

import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.activity.fragment.PlaygroundFragment;
import com.norsalix.art.model.PlaygroundDataList;
import com.norsalix.art.view.PlaygroundView;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick. Values 0 through 12 have dedicated cases; every other value
     * takes the default case.
     */
    public final int kind;
    /**
     * Kept as Object so one listener class can serve every kind. Its runtime type must match the
     * cast in the branch that kind selects.
     */
    public final Object owner;
    
    public ActionClickListener(final Object owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View content) {
        switch (this.kind) {
            default: {
                // Fallback for any kind outside 0 to 12; the owner must be a VideoPlayerView here.
                VideoPlayerView.j((VideoPlayerView)this.owner, content);
                break;
            }
            case 12: {
                SmaatoSdkViewDelegate.b((SmaatoSdkViewDelegate)this.owner, content);
                break;
            }
            case 11: {
                final FeedbackAdapter.FeedbackViewHolder viewHolder = (FeedbackAdapter.FeedbackViewHolder)this.owner;
                final int initialState = FeedbackAdapter.FeedbackViewHolder.initialState;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                // Flips the checked flag, then refreshState redraws the holder from the new value,
                // so two taps bring back the original look.
                viewHolder.checked = !viewHolder.checked;
                viewHolder.refreshState();
                break;
            }
            case 10: {
                final GameOverDialogFragment gameOverDialog = (GameOverDialogFragment)this.owner;
                Intrinsics.checkNotNullParameter(gameOverDialog, "this$0");
                final GameOverDialogFragment.GameOverListener listener = gameOverDialog.listener;
                // With no listener registered, no rewarded ad is requested, but the continue event
                // below is still logged.
                if (listener != null) {
                    listener.onWatchAdRequested(new GameOverDialogFragment.RewardGrantedAction(gameOverDialog));
                }
                final Context context = AnalyticsReporter.appContext;
                AnalyticsReporter.EventTracker.logEventSimple("GameOver_Window_Continue");
                break;
            }
            case 9: {
                final PlaygroundFragment playgroundFragment = (PlaygroundFragment)this.owner;
                Intrinsics.checkNotNullParameter(playgroundFragment, "this$0");
            // Repeats hint steps until a match completes. Each pass first asks the model to
            // complete a match and returns as soon as that gives non-null. Otherwise it selects
            // both hinted cells and loops. With no hint, it loops again only if useAddLine returns
            // true, and stops otherwise.
            hintLoop:
                while (playgroundFragment.playgroundModel != null) {
                    if (playgroundFragment.playgroundModel.tryCompleteMatch() != null) {
                        return;
                    }
                    final PlaygroundViewModel playgroundModel = playgroundFragment.playgroundModel;
                    PlaygroundDataList playgroundDataList;
                    if (playgroundModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
                        return;
                    }
                    playgroundDataList = playgroundModel.playgroundData.getValue();
                    kotlin.Pair<Integer, Integer> hint;
                    if (playgroundDataList != null) {
                        // The hint is a pair of cell indexes, or null when the data list is
                        // missing or has no hint to give.
                        hint = playgroundDataList.getHint();
                    }
                    else {
                        hint = null;
                    }
                    if (hint != null) {
                        if (playgroundFragment.playgroundView != null) {
                            final PlaygroundView playgroundView = playgroundFragment.playgroundView;
                            final PlaygroundView.PlaygroundListener listener2 = playgroundView.getListener();
                            if (listener2 != null) {
                                // For a hint of (3, 7), cell 3 is selected here and cell 7 just
                                // below, both through the view's listener. A null listener skips
                                // that selection but the loop still continues.
                                listener2.onCellSelected(((Number)hint.getFirst()).intValue());
                            }
                            final PlaygroundView playgroundView2 = playgroundFragment.playgroundView;
                            if (playgroundView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playgroundView");
                                return;
                            }
                            final PlaygroundView.PlaygroundListener listener3 = playgroundView2.getListener();
                            if (listener3 != null) {
                                listener3.onCellSelected(((Number)hint.getSecond()).intValue());
                                continue hintLoop;
                            }
                            continue hintLoop;
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("playgroundView");
                            return;
                        }
                    }
                    else {
                        if (playgroundFragment.playgroundModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
                            return;
                        }
                        if (playgroundFragment.playgroundModel.useAddLine()) {
                            continue;
                        }
                        return;
                    }
                }
                // Reached only when playgroundModel is null at the loop test, so the
                // uninitialized-property exception is thrown.
                while (true) {
                    Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
                    return;
                }
            }
            case 8: {
                final LuckyDrawDialog luckyDrawDialog = (LuckyDrawDialog)this.owner;
                Intrinsics.checkNotNullParameter(luckyDrawDialog, "this$0");
                luckyDrawDialog.dismissAllowingStateLoss();
                break;
            }
            case 7: {
                final BeginnerPackDialog beginnerPackDialog = (BeginnerPackDialog)this.owner;
                final int default_index = BeginnerPackDialog.defaultIndex;
                Intrinsics.checkNotNullParameter(beginnerPackDialog, "this$0");
                beginnerPackDialog.dismissAllowingStateLoss();
                break;
            }
            case 6: {
                final FinishFragment finishFragment = (FinishFragment)this.owner;
                Intrinsics.checkNotNullParameter(finishFragment, "this$0");
                // The active flag makes this one-shot: the first tap sets it and triggers back
                // navigation, and later taps return at once.
                if (finishFragment.active) {
                    break;
                }
                finishFragment.active = true;
                final ComponentActivity finishActivity = finishFragment.getActivity();
                // getActivity gives null when the fragment is detached. The flag is still set, so
                // no later tap retries the back navigation.
                if (finishActivity != null) {
                    finishActivity.onBackPressed();
                    break;
                }
                break;
            }
            case 5: {
                final DailyFinishFragment dailyFinishFragment = (DailyFinishFragment)this.owner;
                Intrinsics.checkNotNullParameter(dailyFinishFragment, "this$0");
                final ComponentActivity dailyActivity = dailyFinishFragment.getActivity();
                // No guard flag here, so every tap while attached triggers another back press.
                if (dailyActivity != null) {
                    dailyActivity.onBackPressed();
                    break;
                }
                break;
            }
            case 4: {
                final GuideDialogFragment guideDialogFragment = (GuideDialogFragment)this.owner;
                Intrinsics.checkNotNullParameter(guideDialogFragment, "this$0");
                final View btnContinue = guideDialogFragment.btnContinue;
                if (btnContinue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnContinue");
                    return;
                }
                // Taps before the continue button shows are ignored.
                if (btnContinue.getVisibility() == View.VISIBLE) {
                    guideDialogFragment.dismissAllowingStateLoss();
                    break;
                }
                break;
            }
            case 3: {
                final AwardsFragment awardsFragment = (AwardsFragment)this.owner;
                final int default_INDEX = AwardsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(awardsFragment, "this$0");
                final ViewPager2 viewPager = awardsFragment.viewPager;
                if (viewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    return;
                }
                // Moves the awards pager to page index 1 with a smooth scroll.
                viewPager.setCurrentItem(1, true);
                break;
            }
            case 2: {
                final MainActivity mainActivity = (MainActivity)this.owner;
                final int initialTab = MainActivity.initialTab;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Tapping the tab that is already current (index 1) scrolls its calendar to the
                // last page instead of reselecting the tab.
                if (mainActivity.currentTab == 1) {
                    // Only a CalendarFragment is handled. If the current fragment is anything
                    // else, the tap does nothing.
                    final CalendarFragment dailyCalendarFragment = (mainActivity.currentFragment instanceof CalendarFragment) ? ((CalendarFragment)mainActivity.currentFragment) : null;
                    if (dailyCalendarFragment != null) {
                        final ViewPager2 viewPager2 = dailyCalendarFragment.calendarPager;
                        if (viewPager2 != null) {
                            final CalendarPagerAdapter adapter = dailyCalendarFragment.calendarPagerAdapter;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("calendarPagerAdapter");
                                return;
                            }
                            // The last page index is size minus 1; for example 12 calendar items
                            // give page 11. The jump is made without animation.
                            viewPager2.setCurrentItem(adapter.getItems().size() - 1, false);
                        }
                    }
                    break;
                }
                final Bundle bundle = new Bundle();
                // Tells the tab selection not to run its start-game check for this switch.
                bundle.putBoolean("EXTRA_CHECK_START_GAME", false);
                final kotlin.Unit unit = kotlin.Unit.INSTANCE;
                mainActivity.selectTab(1, bundle, true);
                final Context context2 = AnalyticsReporter.appContext;
                AnalyticsReporter.EventTracker.logEventSimple("Tab_Daily_onClick");
                break;
            }
            case 1: {
                final EventFragment eventFragment = (EventFragment)this.owner;
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");
                final View clBottomAction = eventFragment.clBottomAction;
                if (clBottomAction != null) {
                    // GONE also removes the view's layout space, unlike INVISIBLE.
                    clBottomAction.setVisibility(View.GONE);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("clBottomAction");
                return;
            }
            case 0: {
                final RewardDialogFragment rewardDialogFragment = (RewardDialogFragment)this.owner;
                Intrinsics.checkNotNullParameter(rewardDialogFragment, "this$0");
                final kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // Uses the state-loss-tolerant dismiss, so tapping after the host state is saved
                // does not throw.
                rewardDialogFragment.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
