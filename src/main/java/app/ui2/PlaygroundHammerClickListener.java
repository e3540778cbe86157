/*
 * Handles the hammer booster on the play screen. Mode 0 (built with fragment, activity) opens the
 * store, and mode 1 (built with activity, fragment) toggles the hammer. Toggling needs a positive
 * count from the view model. With it, the PlaygroundView's hammer flips and, when switched on, is
 * aimed at a cell; without it, a hammer refill dialog is shown whose result goes to
 * HammerRewardHandler. Both outcomes then reschedule the idle hint and log PlayActivity_Hammer.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import ads.revenue.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;
import app.playground.viewmodel.PlaygroundViewModel;
import app.push.PuzzleUtil;
import com.norsalix.art.activity.fragment.PlaygroundFragment;
import com.norsalix.art.model.PlaygroundDataList;
import com.norsalix.art.view.PlaygroundView;

// mode 0: open the store, otherwise: toggle the hammer
public final class PlaygroundHammerClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentActivity activity;
    public final PlaygroundFragment fragment;

    public PlaygroundHammerClickListener(PlaygroundFragment fragment, FragmentActivity activity) {
        this.mode = 0;
        this.fragment = fragment;
        this.activity = activity;
    }

    public PlaygroundHammerClickListener(FragmentActivity activity, PlaygroundFragment fragment) {
        this.mode = 1;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$parentActivity");
                fragment.showStore(activity);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "$parentActivity");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The tip flag is read and saved under PREF_KEY_SHOWN_HAMMER_TIPS before the count
                // is checked, so the tip appears on the first press even when the refill dialog
                // follows.
                boolean booleanPref = PuzzleUtil.getBooleanPref(activity, "PREF_KEY_SHOWN_HAMMER_TIPS", false);
                // the hammer tip is shown only once
                if (!booleanPref) {
                    View view2 = fragment.tvHammerTips;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                        PuzzleUtil.saveBoolean(activity, "PREF_KEY_SHOWN_HAMMER_TIPS", true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvHammerTips");
                        throw null;
                    }
                }
                PlaygroundViewModel playgroundViewModel = fragment.playgroundModel;
                if (playgroundViewModel != null) {
                    // coinLive holds a MutableLiveData whose own value is the count. A missing
                    // value counts as 0, so an unset count leads to the refill dialog.
                    Number value = (Integer) ((MutableLiveData) playgroundViewModel.coinLive.getValue()).getValue();
                    boolean hasCoin = (value == null? Integer.valueOf(0) : value).intValue() > 0;
                    if (hasCoin) {
                        PlaygroundView playgroundView = fragment.playgroundView;
                        if (playgroundView != null) {
                            // The new state is read back from hammerOn right after setHammerOn, so
                            // only a switch to on picks a target.
                            playgroundView.setHammerOn(!playgroundView.hammerOn);
                            if (playgroundView.hammerOn) {
                                PlaygroundDataList playgroundDataList = playgroundViewModel.playgroundData.getValue();
                                // The last selected position is preferred. Without one a random
                                // position is used, or -1 when no playground data exists.
                                Integer integer = playgroundDataList == null? null : playgroundDataList.getLastSelectPosition();
                                if (integer != null) {
                                    fragment.onHammerSelected(integer);
                                } else {
                                    PlaygroundDataList playgroundDataList1 = playgroundViewModel.playgroundData.getValue();
                                    fragment.onHammerSelected(playgroundDataList1 == null? -1 : playgroundDataList1.getRandomPosition());
                                }
                            }
                            // Called whether the hammer was just switched on or off.
                            fragment.updateHammerState();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("playgroundView");
                            throw null;
                        }
                    } else {
                        // nothing left to use: offer a refill instead
                        RefillDialog refillDialog = RefillDialog.RefillDialogFactory.newInstance("hammer");
                        // The dialog is kept in the fragment's currentDialog before it is shown;
                        // the empty string is the fragment tag.
                        fragment.currentDialog = refillDialog;
                        refillDialog.listener = new HammerRewardHandler(fragment, activity);
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentActivity.supportFragmentManager");
                        refillDialog.show(fragmentManager, "");
                    }
                    // These two calls and the event run for both the toggle branch and the refill
                    // branch.
                    fragment.scheduleIdleHint();
                    fragment.showDoubleHintIfNeeded();
                    Bundle bundle = new Bundle();
                    // The event carries an empty bundle, unlike the shuffle event, which adds the
                    // stage.
                    AnalyticsReporter.EventTracker.logEvent(bundle, "PlayActivity_Hammer");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
                    throw null;
                }
                break;
            }
        }
    }
}
