/*
 * One click listener whose kind selects among four actions: a playground add-line button, a lucky
 * draw spin, a finish screen's continue button, and an image ad click. Callback and owner are cast
 * per kind, and the first constructor stores an activity as the callback. The add-line branch
 * either shows a rewarded ad or adds a line directly, then resets the tips and logs the stage. The
 * finish branch looks for the next unfinished piece of the same jigsaw and starts it; if there is
 * none, it goes back once.
 */
package app.ui2;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdSkipHelper;
import app.contest.LuckyBoxReward;
import app.event.EventManager;
import ads.revenue.AnalyticsReporter;
import mediation.AdMediation;

import com.grid.event.model.Event;
import com.grid.event.model.ItemDifficulty;
import com.grid.event.model.Jigsaw;
import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.activity.fragment.PlaygroundFragment;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;

import java.util.ArrayList;
import java.util.List;

public final class DispatchClickListener implements View.OnClickListener
{
    public final int kind;
    /**
     * Stored as KeyEvent.Callback so either an activity or an ad content view fits. Game branches
     * cast it back to FragmentActivity.
     */
    public final KeyEvent.Callback callback;
    public final Object owner;
    
    /**
     * Used for the fragment-and-activity kinds. Activity implements KeyEvent.Callback, so the
     * stored cast always holds.
     */
    public DispatchClickListener(final Fragment owner, final FragmentActivity callback, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = (KeyEvent.Callback)callback;
    }
    
    public DispatchClickListener(final KeyEvent.Callback callback, final Object owner, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View content) {
        switch (this.kind) {
            default: {
                // Default for any kind other than 0, 1 or 2. The owner must be the click listener
                // the ad view forwards to.
                ImageAdContentView.b((ImageAdContentView)this.callback, (View.OnClickListener)this.owner, content);
                break;
            }
            case 2: {
                final PlaygroundFragment owner = (PlaygroundFragment)this.owner;
                final FragmentActivity parentActivity = (FragmentActivity)this.callback;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
                if (owner.playgroundView != null) {
                    // Turning the hammer off and clearing its last position before the line is
                    // added keeps the hammer state from carrying into the new line.
                    owner.playgroundView.setHammerOn(false);
                    if (owner.playgroundModel != null) {
                        owner.playgroundModel.clearLastHammerPosition();
                        owner.updateHammerState();
                        // The ad path needs all three: mediation enabled, the skip helper allowing
                        // an ad for "ad_add_line", and a loaded ad. If any one fails, the line is
                        // added at once with no ad.
                        if (AdMediation.enabled && AdSkipHelper.shouldShowAd(parentActivity, "ad_add_line") && AdMediation.Companion.getInstance(parentActivity).isReady()) {
                            // The ad callback receives the fragment and activity, so the outcome
                            // of the ad is left to it instead of this click.
                            AdMediation.Companion.getInstance(parentActivity).show(parentActivity, new HintAdCallback(owner, parentActivity));
                            final Context context = AnalyticsReporter.appContext;
                            AnalyticsReporter.EventTracker.logEventSimple("PlayActivity_AddNumbers_Show");
                        }
                        else {
                            owner.addLine(parentActivity);
                        }
                        if (owner.tvAddNumTips != null) {
                            owner.tvAddNumTips.setVisibility(View.GONE);
                            if (owner.tvHammerTips != null) {
                                owner.tvHammerTips.setVisibility(View.GONE);
                                // Runs only after both tip views are hidden. If either view is
                                // unset, the exception above fires and these steps are skipped.
                                owner.scheduleIdleHint();
                                owner.showDoubleHintIfNeeded();
                                final Context context2 = AnalyticsReporter.appContext;
                                final Bundle bundle = new Bundle();
                                // The stage number is sent as a string parameter on the
                                // add-numbers event.
                                bundle.putString("stage", String.valueOf(owner.stageNumber));
                                final Unit unit = Unit.INSTANCE;
                                AnalyticsReporter.EventTracker.logEvent(bundle, "PlayActivity_AddNumbers");
                                break;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("tvHammerTips");
                            return;
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvAddNumTips");
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("playgroundView");
                }
            }
            case 1: {
                final LuckyDrawDialog luckyDrawDialog = (LuckyDrawDialog)this.owner;
                final FragmentActivity parentActivity2 = (FragmentActivity)this.callback;
                Intrinsics.checkNotNullParameter(luckyDrawDialog, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity2, "$parentActivity");
                // Taps while a spin is running are ignored.
                if (luckyDrawDialog.spinning) {
                    break;
                }
                final List<LuckyBoxReward> rewards = LuckyBoxReward.rewards;
                // n is the size of loadRewards() minus resolvePlayCount(). For example, 8 loaded
                // and 8 resolved gives 0, which is a free spin, while 8 and 3 gives 5, which is an
                // ad-backed spin.
                final int n = LuckyBoxReward.LuckyBoxRewardUtil.loadRewards().size() - LuckyBoxReward.LuckyBoxRewardUtil.resolvePlayCount();
                if (n == 0) {
                    luckyDrawDialog.spin();
                    final Context context3 = AnalyticsReporter.appContext;
                    final Bundle bundleWith = new Bundle();
                    bundleWith.putString("type", "free");
                    final Unit unit = Unit.INSTANCE;
                    AnalyticsReporter.EventTracker.logEvent(bundleWith, "LuckyDrawActivity_Spin_onClick");
                    break;
                }
                // Only n from 1 to 7 leads to the ad path. A negative n, or one of 8 or more,
                // makes the tap do nothing.
                if (1 <= n && n < 8) {
                    final UnitNoOpAction noOpAction = UnitNoOpAction.INSTANCE;
                    final RefreshLambda refreshLambda = new RefreshLambda(luckyDrawDialog);
                    final FragmentActivity activity = luckyDrawDialog.getActivity();
                    MainActivity mainActivity = null;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity)activity;
                    }
                    // The rewarded ad is requested only when the hosting activity is MainActivity,
                    // yet the "ads" spin event below is logged either way.
                    if (mainActivity != null) {
                        mainActivity.requestRewardAd(new LuckyDrawCallback(mainActivity, luckyDrawDialog, refreshLambda, noOpAction), "shuffle");
                    }
                    final Context context4 = AnalyticsReporter.appContext;
                    final Bundle bundleWith2 = new Bundle();
                    bundleWith2.putString("type", "ads");
                    final Unit unit = Unit.INSTANCE;
                    AnalyticsReporter.EventTracker.logEvent(bundleWith2, "LuckyDrawActivity_Spin_onClick");
                    break;
                }
                break;
            }
            case 0: {
                final FinishFragment finishFragment = (FinishFragment)this.owner;
                final FragmentActivity parentActivity3 = (FragmentActivity)this.callback;
                Intrinsics.checkNotNullParameter(finishFragment, "this$0");
                Intrinsics.checkNotNullParameter(parentActivity3, "$parentActivity");
                final EventManager eventManager = EventManager.instance;
                final Event event = eventManager.getActivatedEvent(parentActivity3);
                // The next-piece search runs only if the active event is the one this finish
                // screen belongs to.
                if (event != null && Intrinsics.areEqual(event.getId(), finishFragment.eventId)) {
                    final Jigsaw jigsaw = (Jigsaw)event.getJigsawList().get(finishFragment.jigsawPosition);
                    // Each progress entry pairs a key triple of (event id, jigsaw position,
                    // element index) with a numeric value. The filter keeps only entries for this
                    // event and jigsaw.
                    final List progress = (List)eventManager.progressLiveData.getValue();
                    List<Pair> list = null;
                    if (progress != null) {
                        list = new ArrayList<Pair>();
                        for (final Object next : progress) {
                            final Pair entry = (Pair)next;
                            if (Intrinsics.areEqual(((Triple)entry.getFirst()).getFirst(), finishFragment.eventId) && ((Number)((Triple)entry.getFirst()).getSecond()).intValue() == finishFragment.jigsawPosition) {
                                list.add(entry);
                            }
                        }
                    }
                    if (list != null) {
                        final int totalCount = jigsaw.getTotalCount();
                        // Scans only elements after the current one, up to totalCount minus 1.
                        // Earlier unfinished elements are never chosen.
                        for (int i = finishFragment.jigsawElementPosition + 1; i < totalCount; ++i) {
                            // First progress entry for this jigsaw element, if any
                            Pair tile = null;
                            for (final Pair candidate : list) {
                                // Matches by building the full key triple, so the first entry with
                                // this exact element index wins.
                                if (Intrinsics.areEqual(candidate.getFirst(), new Triple<>(finishFragment.eventId, finishFragment.jigsawPosition, i))) {
                                    tile = candidate;
                                    break;
                                }
                            }
                            float floatValue;
                            if (tile != null) {
                                floatValue = ((Number)tile.getSecond()).floatValue();
                            }
                            else {
                                floatValue = 0.0f;
                            }
                            // Values below 100 count as unfinished. Elements with no progress
                            // entry read as 0, so they also count as unfinished.
                            if (floatValue < 100.0f) {
                                // Elements are numbered row by row. For example, with 4 columns,
                                // element 6 is row 1, column 2.
                                final int row = i / jigsaw.getJigsawColumn();
                                final int column = i % jigsaw.getJigsawColumn();
                                final ItemDifficulty difficultyByPosition = jigsaw.getDifficultyByPosition(jigsaw.getKey(), row, column);
                                final EventManager.EventListener2 listener = EventManager.instance.listener;
                                if (listener != null) {
                                    listener.onStartGame(finishFragment.eventId, finishFragment.jigsawPosition, i, difficultyByPosition, false, false);
                                }
                                // Returns after the first unfinished element, so only one game
                                // starts and the back navigation below is skipped.
                                return;
                            }
                        }
                    }
                }
                // Reached when the event doesn't match, progress is null, or every later element
                // is at 100 or more. The active flag limits this to one back press.
                if (!finishFragment.active) {
                    finishFragment.active = true;
                    final ComponentActivity finishActivity = finishFragment.getActivity();
                    if (finishActivity != null) {
                        finishActivity.onBackPressed();
                        return;
                    }
                }
                return;
            }
        }
    }
}
