/*
 * Dispatches a click to the action for the type given at construction, acting on a target object
 * that each branch casts to its own class. Most branches close a dialog, go back through the
 * hosting activity or open another screen, and several of them log an analytics event. Any type
 * not listed passes the target and the view to a static helper of NativeAdRendererImpl, and type
 * 16 passes them to one of InterstitialAdActivity. Type 0 falls through the switch and moves a
 * calendar pager to the next month. It uses the same type-plus-target scheme as
 * ActionClickListener, which handles other clicks on many of the same classes.
 */
package app.calendar.ui;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import app.activity.bridge.FeedbackItem;
import app.activity.bridge.FirebaseVerificationAdapter;
import app.contest.ContestCountdown;
import app.data.store.ContestListLoader;
import app.playground.viewmodel.GuideViewModel;
import app.ui2.AwardsFragment;
import app.ui2.DailyFinishFragment;
import app.ui2.DoubleHintDialog;
import app.ui2.FinishFragment2;
import app.ui2.FreeItemDialog;
import app.ui2.GameOverDialogFragment;
import app.ui2.GuideFragment;
import app.ui2.NeedMoreFragment;
import app.ui2.PrivacyPolicyDialog;
import app.ui2.RefillDialog;
import app.ui2.RestartDialog;
import app.event2.EventFragment;
import ads.revenue.AnalyticsReporter;

import com.board.free.number.match.puzzle.game.R;
import com.grid.event.view.JigsawView;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.fragment.ContestFragment;
import com.norsalix.art.activity.fragment.PlaygroundFragment;
import com.norsalix.art.model.GameType;
import com.norsalix.art.model.GuideDataList;
import com.norsalix.art.model.PlaygroundDataList;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;

import java.util.List;

public final class ButtonClickListener implements View.OnClickListener {
    // Selects which screen this listener was created for.
    public final int type;
    /**
     * Cast per branch to the class its type expects, so a mismatch throws ClassCastException on
     * click. Type 0 returns quietly on null, while types 1 to 15 throw on null.
     */
    public final Object target;

    public ButtonClickListener(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        // Flag used only by type 7. It is set to 1 when the double-hint listener exists and
        // reports that it is available.
        int n = 0;
        switch (this.type) {
            default: {
                // Any type not listed below passes the target and the view to this static helper.
                NativeAdRendererImpl.a((NativeAdRendererImpl)this.target, view);
                return;
            }
            case 16: {
                InterstitialAdActivity.b((InterstitialAdActivity)this.target, view);
                return;
            }
            case 15: {
                GameOverDialogFragment gameOverDialogFragment = (GameOverDialogFragment)this.target;
                Intrinsics.checkNotNullParameter(gameOverDialogFragment, "this$0");
                // Unlike ActionClickListener's game-over branch, this one closes the dialog
                // without touching its listener.
                gameOverDialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 14: {
                RestartDialog restartDialog = (RestartDialog)this.target;
                Intrinsics.checkNotNullParameter(restartDialog, "this$0");
                restartDialog.dismissAllowingStateLoss();
                return;
            }
            case 13: {
                RefillDialog refillDialog = (RefillDialog)this.target;
                Intrinsics.checkNotNullParameter(refillDialog, "this$0");
                // Closes the refill dialog with no listener call and no event.
                refillDialog.dismissAllowingStateLoss();
                return;
            }
            case 12: {
                PrivacyPolicyDialog privacyPolicyDialog = (PrivacyPolicyDialog)this.target;
                Intrinsics.checkNotNullParameter(privacyPolicyDialog, "this$0");
                privacyPolicyDialog.dismissAllowingStateLoss();
                // Logged after the dismiss request.
                AnalyticsReporter.EventTracker.logEventSimple("PrivacyPolicy_Window_OK_onClick");
                return;
            }
            case 11: {
                NeedMoreFragment needMoreFragment = (NeedMoreFragment)this.target;
                Intrinsics.checkNotNullParameter(needMoreFragment, "this$0");
                needMoreFragment.dismissAllowingStateLoss();
                NeedMoreFragment.Listener listener = needMoreFragment.listener;
                if (listener == null) return;
                // The dialog is dismissed first, then the listener's dismiss callback runs. No
                // analytics event is sent on this path, unlike the accept path in
                // ActionClickListener.
                listener.dismiss();
                return;
            }
            case 10: {
                FreeItemDialog freeItemDialog = (FreeItemDialog)this.target;
                Intrinsics.checkNotNullParameter(freeItemDialog, "this$0");
                // Closes the dialog without running the claim action.
                freeItemDialog.dismissAllowingStateLoss();
                return;
            }
            case 9: {
                GuideFragment guideFragment = (GuideFragment)this.target;
                Intrinsics.checkNotNullParameter(guideFragment, "this$0");
                // Marks the guide as paused before anything else, so the flag is set even if
                // guideModel turns out to be uninitialized and throws.
                guideFragment.paused = true;
                GuideViewModel guideViewModel = guideFragment.guideModel;
                if (guideViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("guideModel");
                    throw null;
                }
                PlaygroundDataList playgroundDataList = (GuideDataList)guideViewModel.guideData.getValue();
                if (playgroundDataList != null) {
                    // add() changes the list in place. Setting the same object back is what makes
                    // the LiveData notify its observers.
                    playgroundDataList.add();
                    ((MutableLiveData)guideViewModel.guideData).setValue((Object)playgroundDataList);
                }
                if (guideFragment.btnAdd != null) {
                    // The button keeps its layout space. btnAdd is hidden even when there was no
                    // guide data to change.
                    guideFragment.btnAdd.setVisibility(View.INVISIBLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("btnAdd");
                throw null;
            }
            case 8: {
                FinishFragment2 finishFragment2 = (FinishFragment2)this.target;
                Intrinsics.checkNotNullParameter(finishFragment2, "this$0");
                FragmentActivity fragmentActivity = finishFragment2.getActivity();
                // If the fragment is detached or the fragment manager is destroyed, the
                // transaction is skipped, but the event below is still logged.
                if (fragmentActivity != null && !fragmentActivity.getSupportFragmentManager().isDestroyed()) {
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentActivity.supportFragmentManager");
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "beginTransaction()");
                    // The slide-in animation plays when the new screen enters and the slide-out
                    // when it is popped. Exit and pop-enter have no animation.
                    fragmentTransaction.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out);
                    PlaygroundFragment playgroundFragment = new PlaygroundFragment();
                    Bundle bundle = new Bundle();
                    // The new playground gets KEY_CONTINUE set to false and the ordinal of
                    // GameType.NORMAL as its game type.
                    bundle.putBoolean("KEY_CONTINUE", false);
                    bundle.putInt("KEY_GAME_TYPE", GameType.NORMAL.ordinal());
                    playgroundFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.content, (Fragment)playgroundFragment);
                    // Replaces whatever is in R.id.content. The transaction is not added to the
                    // back stack.
                    fragmentTransaction.commit();
                }
                AnalyticsReporter.EventTracker.logEventSimple("FinishActivity_Continue");
                return;
            }
            case 7: {
                DoubleHintDialog doubleHintDialog = (DoubleHintDialog)this.target;
                Intrinsics.checkNotNullParameter(doubleHintDialog, "this$0");
                DoubleHintDialog.Listener listener = doubleHintDialog.listener;
                // With no listener, or with one that is not available, the tap does nothing and
                // the dialog stays open.
                if (listener != null && listener.isAvailable()) {
                    n = 1;
                }
                if (n == 0) return;
                ValueAnimator valueAnimator = doubleHintDialog.animator;
                if (valueAnimator != null) {
                    // The running animation is cancelled before the listener accepts and the
                    // dialog closes.
                    valueAnimator.cancel();
                }
                DoubleHintDialog.Listener currentListener = doubleHintDialog.listener;
                if (currentListener != null) {
                    currentListener.onAccept();
                }
                doubleHintDialog.dismissAllowingStateLoss();
                AnalyticsReporter.EventTracker.logEventSimple("DoubleHint_Window_onClick");
                return;
            }
            case 6: {
                DailyFinishFragment dailyFinishFragment = (DailyFinishFragment)this.target;
                Intrinsics.checkNotNullParameter(dailyFinishFragment, "this$0");
                FragmentActivity fragmentActivity = dailyFinishFragment.getActivity();
                // A detached fragment ignores the tap.
                if (fragmentActivity == null) return;
                fragmentActivity.onBackPressed();
                return;
            }
            case 5: {
                ContestFragment contestFragment = (ContestFragment)this.target;
                Intrinsics.checkNotNullParameter(contestFragment, "this$0");
                // contestViewModel must be initialized, or this throws. The reload itself goes
                // through the lazily created ContestListLoader, with true as its argument.
                if (contestFragment.contestViewModel != null) {
                    ((ContestListLoader)ContestCountdown.stateLazy.getValue()).loadContests(true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("contestViewModel");
                throw null;
            }
            case 4: {
                AwardsFragment awardsFragment = (AwardsFragment)this.target;
                int defaultIndex = AwardsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(awardsFragment, "this$0");
                FragmentActivity fragmentActivity = awardsFragment.getActivity();
                if (fragmentActivity == null) return;
                fragmentActivity.onBackPressed();
                return;
            }
            case 3: {
                FirebaseVerificationAdapter.ItemViewHolder itemViewHolder = (FirebaseVerificationAdapter.ItemViewHolder)this.target;
                int normalColor = FirebaseVerificationAdapter.ItemViewHolder.normalColor;
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                // Shows the text currently displayed in defaultValueView, so the dialog reflects
                // what the row shows at the moment of the tap.
                itemViewHolder.showJsonDialog(itemViewHolder.defaultValueView.getText().toString());
                return;
            }
            case 2: {
                FeedbackActivity feedbackActivity = (FeedbackActivity)this.target;
                List<FeedbackItem> feedbackItems = FeedbackActivity.feedbackItems;
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                // Closes the feedback screen without submitting anything.
                feedbackActivity.finish();
                return;
            }
            case 1: {
                EventFragment eventFragment = (EventFragment)this.target;
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");
                JigsawView jigsawView = eventFragment.getCurrentJigsawView();
                // With no current jigsaw view, nothing happens.
                if (jigsawView == null) return;
                // The second argument is the jigsaw's index in its event's list, which
                // List.indexOf gives as -1 if it is absent. The last argument is passed as false.
                EventFragment.startJigsaw(jigsawView.getEvent().getId(),
                        jigsawView.getEvent().getJigsawList().indexOf(jigsawView.getJigsaw()),
                        jigsawView.getSelectedPosition(), jigsawView.getSelectedItemDifficulty(), false);
                return;
            }
            case 0:
        }
        // Only type 0 gets here. A null listener is ignored; otherwise the pager moves to the next
        // month.
        CalendarPagerAdapter.CalendarPagerListener calendarPagerListener = (CalendarPagerAdapter.CalendarPagerListener)this.target;
        if (calendarPagerListener == null) return;
        calendarPagerListener.onNextMonth();
    }
}
