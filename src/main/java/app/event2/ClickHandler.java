/*
 * Click listener holding one target and a kind that selects among ten branches. Among them are
 * showing a tutorial or a JSON dialog, closing dialogs with their callbacks, animating a contest
 * reward, starting billing for one product, and buying coins in the store. target is cast to the
 * type its kind expects, so the pair given to the constructor must agree or onClick throws
 * ClassCastException. Kinds 0 through 8 have their own case, and any other value falls to the
 * store branch.
 */
package app.event2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.fragment.ContestFragment;

import java.util.Objects;

import kotlin.Unit;

import app.activity.bridge.FirebaseVerificationAdapter;
import app.activity.bridge.Purchase2;
import app.network.AppHelpers;
import app.ui2.ContestAnimatorListener;
import app.ui2.ContestDialogFragment;
import app.ui2.ContestRewardDialog;
import app.ui2.DoubleHintDialog;
import app.ui2.PrivacyPolicyDialog;
import app.ui2.RestartDialog;
import app.ui2.SettingsFragment;
import app.ui2.StoreFragment;
import ads.revenue.AnalyticsReporter;
import billing.BillingViewModel;

public final class ClickHandler implements android.view.View.OnClickListener{
public final int kind;
    public final Object target;
@Override
	public final void onClick(View view) {
        // Only kind 8 reads this flag; it becomes 1 there when both billing strings are non-empty.
        int launchable = 0;
        switch (this.kind) {
            case 0:
                EventFragment eventFragment = (EventFragment) this.target;
                Intrinsics.checkNotNullParameter(eventFragment, "this$0");
                eventFragment.showTutorial();
                return;
            case 1:
                FirebaseVerificationAdapter.ItemViewHolder itemViewHolder = (FirebaseVerificationAdapter.ItemViewHolder) this.target;
                int normalColor = FirebaseVerificationAdapter.ItemViewHolder.normalColor;
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                // Shows the server value view's current text in a JSON dialog.
                itemViewHolder.showJsonDialog(itemViewHolder.serverValueView.getText().toString());
                return;
            case 2:
                ContestDialogFragment contestDialogFragment = (ContestDialogFragment) this.target;
                int flag = ContestDialogFragment.flag;
                Intrinsics.checkNotNullParameter(contestDialogFragment, "this$0");
                // Dismisses first, then calls onDismiss if one is set. A null callback just
                // returns.
                contestDialogFragment.dismissAllowingStateLoss();
                Function0<Unit> onDismiss = contestDialogFragment.onDismiss;
                if (onDismiss != null) {
                    onDismiss.invoke();
                    return;
                }
                return;
            case 3:
                ContestFragment contestFragment = (ContestFragment) this.target;
                Intrinsics.checkNotNullParameter(contestFragment, "this$0");
                View rewardView = contestFragment.showRewardView;
                // If showRewardView is null, the click throws with the name clShowReward.
                if (rewardView != null) {
                    // The reward view leaves the layout. A running reward animation is cancelled
                    // before the new one starts.
                    rewardView.setVisibility(View.GONE);
                    ValueAnimator rewardAnimator = contestFragment.rewardAnimator;
                    if (rewardAnimator != null) {
                        rewardAnimator.cancel();
                    }
                    // Both end points are read before any transform changes: x and y come from the
                    // normal reward icon, x2 and y2 from the other icon. For example, the normal
                    // icon at (100, 400) and the other at (300, 400) give translationX -200 and
                    // translationY 0, moving the other icon onto the normal one.
                    AppCompatImageView normalRewardForX = contestFragment.ivNormalReward;
                    if (normalRewardForX == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivNormalReward");
                        throw null;
                    }
                    float x = normalRewardForX.getX();
                    AppCompatImageView normalRewardForY = contestFragment.ivNormalReward;
                    if (normalRewardForY == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivNormalReward");
                        throw null;
                    }
                    float y = normalRewardForY.getY();
                    AppCompatImageView notContestRewardForX = contestFragment.ivNotContestReward;
                    if (notContestRewardForX == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivNotContestReward");
                        throw null;
                    }
                    float x2 = notContestRewardForX.getX();
                    AppCompatImageView notContestRewardForY = contestFragment.ivNotContestReward;
                    if (notContestRewardForY == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivNotContestReward");
                        throw null;
                    }
                    float y2 = notContestRewardForY.getY();
                    AppCompatImageView scaleXTarget = contestFragment.ivNotContestReward;
                    if (scaleXTarget != null) {
                        // The scale is reset to 1 so the moving icon is at full size. Each later
                        // read of ivNotContestReward is null-checked again and throws the same
                        // error if the field is unset.
                        scaleXTarget.setScaleX(1.0f);
                        AppCompatImageView scaleYTarget = contestFragment.ivNotContestReward;
                        if (scaleYTarget != null) {
                            scaleYTarget.setScaleY(1.0f);
                            AppCompatImageView translationXTarget = contestFragment.ivNotContestReward;
                            if (translationXTarget != null) {
                                ObjectAnimator animatorX = ObjectAnimator.ofFloat(translationXTarget, "translationX", x - x2);
                                animatorX.setDuration(300L);
                                animatorX.setInterpolator(new AccelerateDecelerateInterpolator());
                                // Only the X animator gets the ContestAnimatorListener, so its
                                // callbacks follow the horizontal move. Both animators last 300 ms
                                // with the same interpolator and start back to back, so they end
                                // together.
                                animatorX.addListener(new ContestAnimatorListener(contestFragment));
                                AppCompatImageView translationYTarget = contestFragment.ivNotContestReward;
                                if (translationYTarget != null) {
                                    ObjectAnimator animatorY = ObjectAnimator.ofFloat(translationYTarget, "translationY", y - y2);
                                    animatorY.setDuration(300L);
                                    animatorY.setInterpolator(new AccelerateDecelerateInterpolator());
                                    animatorX.start();
                                    animatorY.start();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("ivNotContestReward");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("ivNotContestReward");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("ivNotContestReward");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("ivNotContestReward");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("clShowReward");
                throw null;
            case 4:
                ContestRewardDialog contestRewardDialog = (ContestRewardDialog) this.target;
                Intrinsics.checkNotNullParameter(contestRewardDialog, "this$0");
                // Unlike kind 2, the callback runs before the dialog is dismissed.
                Function0<Unit> onOkCallback = contestRewardDialog.onOkCallback;
                if (onOkCallback != null) {
                    onOkCallback.invoke();
                }
                contestRewardDialog.dismissAllowingStateLoss();
                return;
            case 5:
                DoubleHintDialog doubleHintDialog = (DoubleHintDialog) this.target;
                Intrinsics.checkNotNullParameter(doubleHintDialog, "this$0");
                // The dialog's animator, if any, is cancelled before dismissal so it does not keep
                // running after the dialog closes.
                ValueAnimator hintAnimator = doubleHintDialog.animator;
                if (hintAnimator != null) {
                    hintAnimator.cancel();
                }
                doubleHintDialog.dismissAllowingStateLoss();
                return;
            case 6:
                PrivacyPolicyDialog privacyPolicyDialog = (PrivacyPolicyDialog) this.target;
                Intrinsics.checkNotNullParameter(privacyPolicyDialog, "this$0");
                return;
            case 7:
                RestartDialog restartDialog = (RestartDialog) this.target;
                Intrinsics.checkNotNullParameter(restartDialog, "this$0");
                // The listener, if set, runs before dismissal, in the same order as kind 4.
                RestartDialog.RestartListener restartListener = restartDialog.listener;
                if (restartListener != null) {
                    restartListener.onRestart();
                }
                restartDialog.dismissAllowingStateLoss();
                return;
            case 8:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int settingsValue = SettingsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Looks up the fixed product id. If no merchandise is found or the fragment has no
                // activity, the click does nothing.
                Merchandise merchandise = AppHelpers.getMerchandise("4.99_remove_ads");
                if (merchandise != null) {
                    Purchase2 purchase2 = new Purchase2("4.99_remove_ads", merchandise);
                    FragmentActivity activity = settingsFragment.getActivity();
                    if (activity != null) {
                        Objects.toString(purchase2);
                        String str = "4.99_remove_ads";
                        // Both strings are fixed and non-empty, so launchable is set. The flow
                        // then starts with the product id, the "inapp" type and an empty last
                        // argument.
                        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty("inapp")) {
                            launchable = 1;
                        }
                        if (launchable != 0) {
                            BillingViewModel billingViewModel = settingsFragment.viewModel;
                            if (billingViewModel != null) {
                                BillingViewModel.Companion.launchBillingFlow(billingViewModel, activity, str, "inapp", "");
                            } else {
                                // An unset viewModel throws with the name billingViewModel, not
                                // with the field's own name.
                                Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                                throw null;
                            }
                        }
                    }
                }
                return;
            default:
                StoreFragment storeFragment = (StoreFragment) this.target;
                int storeValue = StoreFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(storeFragment, "this$0");
                // The purchase starts only if the product is known, but the analytics event below
                // is logged on every click, whether or not a purchase starts.
                Merchandise coinsMerchandise = AppHelpers.getMerchandise("500_coins");
                if (coinsMerchandise != null) {
                    storeFragment.buyProduct(new Purchase2("500_coins", coinsMerchandise));
                }
                Context context = AnalyticsReporter.appContext;
                Bundle bundle = new Bundle();
                bundle.putString("type", "500 coins");
                Unit instance = Unit.INSTANCE;
                AnalyticsReporter.EventTracker.logEvent(bundle, "StoreActivity_onClick");
                return;
        }
    }

/**
 * kind selects the onClick branch, and target must be the type that branch casts to.
 */
public ClickHandler(Object target, int kind) {
this.kind=kind;
    this.target=target;
}
}
