/*
 * Handles the shuffle booster on the play screen, with the mode given at construction: 0 opens the
 * store and any other value shuffles. Shuffling first switches the hammer off. It then shuffles
 * when the view model's combo count is positive, or else shows a shuffle refill dialog whose
 * result goes to PlaygroundShuffleCallback. Finally it reschedules hints and logs the stage.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ads.revenue.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;
import app.playground.viewmodel.PlaygroundViewModel;
import com.norsalix.art.activity.fragment.PlaygroundFragment;
import com.norsalix.art.view.PlaygroundView;

// mode 0: open the store, otherwise: shuffle
public final class PlaygroundShuffleClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaygroundFragment fragment;
    public final FragmentActivity activity;

    public PlaygroundShuffleClickListener(PlaygroundFragment fragment, FragmentActivity activity,  int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.activity = activity;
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
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$parentActivity");
                PlaygroundViewModel playgroundViewModel = fragment.playgroundModel;
                // Both playgroundModel and playgroundView must be set; if either is missing,
                // UninitializedPropertyAccessException is thrown before any state changes.
                if (playgroundViewModel != null) {
                    // A null combo value counts as 0, which leads to the refill dialog.
                    Number value = (Integer)playgroundViewModel.getComboLive().getValue();
                    boolean hasCombo = (value == null? Integer.valueOf(0) : value).intValue() > 0;
                    PlaygroundView playgroundView = fragment.playgroundView;
                    if (playgroundView != null) {
                        // The hammer is switched off, its last position cleared and its state
                        // refreshed before the combo check, so the hammer ends off whether the
                        // shuffle runs or the dialog opens.
                        playgroundView.setHammerOn(false);
                        playgroundViewModel.clearLastHammerPosition();
                        fragment.updateHammerState();
                        if (hasCombo) {
                            fragment.shuffle();
                        } else {
                            // nothing left to use: offer a refill instead
                            RefillDialog refillDialog = RefillDialog.RefillDialogFactory.newInstance("shuffle");
                            // The fragment keeps the dialog in currentDialog, and show uses an
                            // empty tag.
                            fragment.currentDialog = refillDialog;
                            refillDialog.listener = new PlaygroundShuffleCallback(fragment, activity);
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentActivity.supportFragmentManager");
                            refillDialog.show(fragmentManager, "");
                        }
                        // Runs for both branches, after the shuffle or the dialog has started.
                        fragment.scheduleIdleHint();
                        fragment.showDoubleHintIfNeeded();
                        Bundle bundle = new Bundle();
                        // The stage comes from the fragment's stageNumber.
                        bundle.putString("stage", String.valueOf(fragment.stageNumber));
                        AnalyticsReporter.EventTracker.logEvent(bundle, "PlayActivity_Shuffle");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("playgroundView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("playgroundModel");
                    throw null;
                }
                break;
            }
        }
    }
}
