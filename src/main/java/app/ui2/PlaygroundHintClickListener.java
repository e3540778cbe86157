/*
 * Handles two buttons on the puzzle play screen, and which constructor is used picks the mode.
 * Mode 0 opens settings over the playground, records that on the fragment and hides the booster
 * tips. Mode 1 is the hint button. It ends hammer mode, then shows a hint if the player has hints,
 * points to another booster or ends the stage when no hint is produced, or offers the refill
 * dialog when hints run out. Each hint tap reschedules the idle hint and logs the outcome with the
 * stage number.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.revenue.AnalyticsReporter;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.activity.fragment.PlaygroundFragment;
import com.norsalix.art.model.PlaygroundData;
import com.norsalix.art.model.PlaygroundDataList;
import app.data.store.BoosterCounter;
import app.data.store.HintCounter;
import app.puzzle.MatchState;
import registry.CounterRegistry;
import kotlin.Pair;

public final class PlaygroundHintClickListener implements View.OnClickListener {
    /**
     * Set by the constructor used: activity-first gives 0 (settings button) and fragment-first
     * gives 1 (hint button).
     */
    public final int mode;
    public final FragmentActivity parentActivity;
    public final PlaygroundFragment playgroundFragment;

    public PlaygroundHintClickListener(FragmentActivity parentActivity, PlaygroundFragment playgroundFrag) {
        this.mode = 0;
        this.parentActivity = parentActivity;
        this.playgroundFragment = playgroundFrag;
    }

    public PlaygroundHintClickListener(PlaygroundFragment playgroundFrag, FragmentActivity parentActivity) {
        this.mode = 1;
        this.playgroundFragment = playgroundFrag;
        this.parentActivity = parentActivity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out);
                transaction.replace(R.id.content, new SettingsFragment());
                transaction.addToBackStack(null);
                transaction.commit();
                // Marks on the fragment that settings was opened, and hides both tip labels.
                playgroundFragment.settingsOpened = true;
                playgroundFragment.tvAddNumTips.setVisibility(View.GONE);
                playgroundFragment.tvHammerTips.setVisibility(View.GONE);
                return;
            }
            default: {
                playgroundFragment.tvAddNumTips.setVisibility(View.GONE);
                playgroundFragment.tvHammerTips.setVisibility(View.GONE);
                // Any active hammer mode ends before the hint runs. The view stops hammering, the
                // model clears the last hammer target, and updateHammerState refreshes the
                // fragment.
                playgroundFragment.playgroundView.setHammerOn(false);
                playgroundFragment.playgroundModel.clearLastHammerPosition();
                playgroundFragment.updateHammerState();
                // The event type logged at the end: "hint" when a hint is shown or already
                // pending, "no_match" when none is produced, "ad" when the refill dialog opens.
                String result_camera = "hint";
                Integer hintCount = (Integer) playgroundFragment.playgroundModel.getHintLive().getValue();
                // A null LiveData value counts as zero hints and leads to the refill dialog.
                if ((hintCount == null ? 0 : hintCount) > 0) {
                    boolean success = false;
                    PlaygroundDataList playgroundDataList = playgroundFragment.playgroundModel.playgroundData.getValue();
                    if (playgroundDataList != null) {
                        Pair hintPosition = playgroundDataList.getHintPosition();
                        // A hint pair that is still unmatched counts as already shown.
                        boolean hintPending = false;
                        // Example: a hint pair (4, 9) whose two cells both still have state NONE
                        // counts as success without calling hint() or using up a counter. If
                        // either cell is null or no longer NONE, hint() is asked for a new pair.
                        if (hintPosition != null) {
                            PlaygroundData firstData = playgroundDataList.get(((Number) hintPosition.getFirst()).intValue());
                            if (firstData != null && firstData.getState() == MatchState.NONE) {
                                PlaygroundData secondData = playgroundDataList.get(((Number) hintPosition.getSecond()).intValue());
                                hintPending = secondData != null && secondData.getState() == MatchState.NONE;
                            }
                        }
                        if (hintPending) {
                            success = true;
                        } else {
                            Integer hintRemain = (Integer) playgroundFragment.playgroundModel.getHintLive().getValue();
                            if ((hintRemain == null ? 0 : hintRemain) > 0) {
                                // hint() returns whether a pair was produced. The list is
                                // published back to the LiveData either way, and only a success
                                // takes one from the shared hint counter.
                                success = playgroundDataList.hint();
                                playgroundFragment.playgroundModel.playgroundData.setValue(playgroundDataList);
                                if (success) {
                                    BoosterCounter.tryConsume((HintCounter) CounterRegistry.hintCounter.getValue());
                                }
                            }
                        }
                    }
                    // Also reached when the board data is null. The fallback order is to pulse the
                    // add button if add-line uses remain, else the shuffle button if the combo
                    // count is positive, else end the stage with finishStage(true).
                    if (!success) {
                        Integer addLineRemain = (Integer) playgroundFragment.playgroundModel.addLineRemain.getValue();
                        if ((addLineRemain == null ? 0 : addLineRemain) > 0) {
                            playgroundFragment.animateButton(playgroundFragment.btnAdd);
                        } else {
                            Integer comboCount = (Integer) playgroundFragment.playgroundModel.getComboLive().getValue();
                            if ((comboCount == null ? 0 : comboCount) > 0) {
                                playgroundFragment.animateButton(playgroundFragment.btnShuffle);
                            } else {
                                playgroundFragment.finishStage(true);
                            }
                        }
                        result_camera = "no_match";
                    }
                } else {
                    // With no hints left, the refill dialog is stored as the fragment's current
                    // dialog and given a HintExchangeListener built from the same fragment and
                    // activity.
                    RefillDialog exchangeDialog = RefillDialog.RefillDialogFactory.newInstance("hint");
                    playgroundFragment.currentDialog = exchangeDialog;
                    exchangeDialog.listener = new HintExchangeListener(playgroundFragment, parentActivity);
                    FragmentManager dialogFragmentManager = parentActivity.getSupportFragmentManager();
                    exchangeDialog.show(dialogFragmentManager, "");
                    result_camera = "ad";
                }
                // These run on every path through the hint branch, the dialog path included,
                // before the event is logged.
                playgroundFragment.scheduleIdleHint();
                playgroundFragment.showDoubleHintIfNeeded();
                Bundle bundle = new Bundle();
                bundle.putString("stage", String.valueOf(playgroundFragment.stageNumber));
                bundle.putString("type", result_camera);
                AnalyticsReporter.EventTracker.logEvent(bundle, "PlayActivity_Hint");
                return;
            }
        }
    }
}
