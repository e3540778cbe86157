/*
 * Turns renderer, video and full-screen events into callbacks on a RewardedAd, which it reaches by
 * casting adEventListener to RewardedAd.RendererCallback. When the video completes, a reward is
 * picked from the winning bid and delivered to the ad's listener. onOpened and onClosed keep a
 * nesting count, so the listener hears of opening once and of closing once. After the close,
 * destroyAd tears down the renderer, the dialog, the cache entry and the full-screen activity.
 * Until completion, showSkipAlert asks the user whether to resume or close through a dialog;
 * afterwards it only finishes the activity set by ViewLifecycleBridge.
 */
package ad.rewarded.skip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.applovin.mediation.openwrap.R;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.webrendering.ui.POBFullScreenActivity;

import app.melvovia.bid.BidUtils;
import app.melvovia.bid.MelvoViaBid;
import app.melvovia.bid.MelvoViaReward;

import app.ui.callbacks.FullScreenListener;
import app.ui.callbacks.MainThreadNotifier;
import app.ui.callbacks.RewardedAdProvider;

import ad.auction.BidProvider;
import ad.bidding.AdDescriptor;
import ad.bidding.AdViewListener;

import common.AdError;
import ad.common.AdServices;
import ad.common.AdState;
import ad.common.TrackingEvent;

import ad.rewarded.RewardedAd;
import ad.rewarded.RewardedBidManager;

import ad.util.RendererTimer;

import ad.video.VastRenderer;
import ad.video.VastRendererListener;
import ad.video.VideoEventListener;

import java.util.List;
import java.util.Map;

/**
 * RewardedSkipController forwards renderer events to the rewarded ad, shows the skip alert dialog and
 * handles skip alert listeners
 */
public final class RewardedSkipController implements
        RewardedAdProvider,
        AdViewListener,
        VideoEventListener,
        VastRendererListener,
        FullScreenListener {

    // Variable to hold message texts for skip alert dialog
    @NonNull public final SkipAlertText skipAlertTexts;

    // Dialog used as skip alert
    @Nullable public AlertDialog skipAlertDialog;

    /**
     * Identifier given by the creator and fixed for the controller's lifetime; the broadcasts and
     * cache removal below use hashCode() as the key.
     */
    public final int rendererId;

    // Renderer of the ad
    @Nullable public VastRenderer renderer;

    // Flag set once the video is played completely or rendering failed.
    public boolean completed;

    // Listener of the rewarded ad that receives the renderer events.
    @Nullable public MainThreadNotifier adEventListener;

    // Instance of Context required in the class
    @NonNull public final Context context;

    @Nullable public AdDescriptor adViewListener;

    // Bridge between the full screen activity and this controller
    @Nullable public ViewLifecycleBridge lifecycleBridge;

    // Instance of Activity required in the class
    @Nullable public Activity activity;

    /**
     * Nesting depth of opens: onOpened adds one and onClosed takes one away. The ad listener is
     * told of opening only when the count goes from 0 to 1, and of closing only when it returns to
     * 0.
     */
    public int openCount;

    /**
     * View last passed to onAdRendered, stored even when no listener is attached.
     */
    @Nullable public View adView;

    // Constructor to initialize the needed values
    public RewardedSkipController(@NonNull Context context, final int rendererId,
                           @NonNull final SkipAlertText skipAlertTexts) {
        this.context = context;
        this.rendererId = rendererId;
        this.skipAlertTexts = skipAlertTexts;
    }

    // Callbacks for VideoEvents received while ad is playing
    @Override
    public final void onVideoStateChanged(@NonNull final TrackingEvent trackingEvent) {
        // Only COMPLETE matters here; every other tracking event is ignored.
        if (TrackingEvent.COMPLETE == trackingEvent) {
            // Set before the reward is delivered so that a later showSkipAlert finishes the
            // activity instead of showing the dialog.
            completed = true;

            if (adEventListener != null) {
                // Assumes the notifier is a RewardedAd.RendererCallback; any other
                // MainThreadNotifier would throw ClassCastException here.
                RewardedAd.RendererCallback callback = (RewardedAd.RendererCallback) adEventListener;
                BidProvider bidProvider = callback.rewardedAd.bidProvider;
                MelvoViaReward reward = null;
                if (bidProvider != null) {
                    RewardedBidManager bidManager = (RewardedBidManager) bidProvider;
                    // Default to the first reward of the winning bid
                    MelvoViaBid winningBid = bidManager.winningBid;
                    if (winningBid != null && winningBid.rewards != null && !winningBid.rewards.isEmpty()) {
                        reward = winningBid.rewards.get(0);
                    }
                    // Prefer the selected reward if it belongs to the winning bid
                    Map<String, Object> extras = bidManager.extras;
                    if (extras != null) {
                        // The selected reward replaces the default only if it equals one of the
                        // winning bid's rewards. For example, with rewards [A, B], a selection of
                        // B delivers B, while a selection of C keeps A.
                        Object selectedReward = extras.get("selected_reward");
                        List<MelvoViaReward> rewards = null;
                        if (bidManager.winningBid != null) {
                            rewards = bidManager.winningBid.rewards;
                        }
                        if (rewards != null && selectedReward != null) {
                            for (MelvoViaReward candidate : rewards) {
                                if (candidate.equals(selectedReward)) {
                                    reward = (MelvoViaReward) selectedReward;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Reached when there is no bid provider, no winning bid, an empty reward list, or
                // no match and no default; an empty, zero-amount reward is sent instead.
                if (reward == null) {
                    POBLog.warn("POBRewardedAd",
                            "No reward received. Hence, creating new reward object with default values.");
                    reward = new MelvoViaReward("", 0);
                }
                RewardedAd rewardedAd = callback.rewardedAd;
                if (rewardedAd.listener != null) {
                    rewardedAd.listener.onReceiveReward(rewardedAd, reward);
                } else {
                    POBLog.debug("POBRewardedAd", "Unable to notify completion event as interaction listener is null.");
                }
            }
        }
    }

    // This method is used to trigger skip alert dialog
    public final void showSkipAlert() {
        // After completion, skipping means leaving: the activity is finished without a prompt.
        if (completed) {
            if (null != activity) {
                activity.finish();
            }
        } else if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
            // Built once and reused on later skips; both buttons share skipClickListener, which
            // tells them apart by view id.
            if (null == skipAlertDialog) {
                // Create alert dialog with the given strings
                final View dialogView = LayoutInflater.from(activity)
                        .inflate(com.board.free.number.match.puzzle.game.R.layout.pob_layout_rewardedad_skip_alert, null);
                // Not cancelable, so the dialog can only be left through one of the two buttons.
                final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity, R.style.SkipAlertDialog)
                        .setView(dialogView).setCancelable(false);

                ((TextView) dialogView.findViewById(R.id.pob_skip_alert_title_txt)).setText(skipAlertTexts.titleText);
                ((TextView) dialogView.findViewById(R.id.pob_skip_alert_msg_txt)).setText(skipAlertTexts.messageText);

                Button resumeBtn = dialogView.findViewById(R.id.pob_skip_alert_resume_btn);
                resumeBtn.setText(skipAlertTexts.resumeButtonText);
                resumeBtn.setOnClickListener(skipClickListener);

                Button closeBtn = dialogView.findViewById(R.id.pob_skip_alert_close_btn);
                closeBtn.setText(skipAlertTexts.closeButtonText);
                closeBtn.setOnClickListener(skipClickListener);

                skipAlertDialog = alertBuilder.create();
            }

            skipAlertDialog.show();

        }
    }

    /**
     * Dismisses the dialog, then maps the resume button to isCloseAd false and the close button to
     * true; any other view id only dismisses.
     */
    public final View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(final View view) {
            if (skipAlertDialog != null) {
                skipAlertDialog.dismiss();

                boolean isCloseAd = false;
                if (view.getId() == R.id.pob_skip_alert_resume_btn) {
                    handleSkipAlertResult(RewardedSkipController.this, isCloseAd);
                } else if (view.getId() == R.id.pob_skip_alert_close_btn) {
                    isCloseAd = true;
                    handleSkipAlertResult(RewardedSkipController.this, isCloseAd);
                }
            }
        }
    };
    /**
     * Close is routed through the renderer's adListener.onAdClosed, while resume restarts the
     * renderer's player. Neither happens without a renderer and a non-null adListener.
     */
    public static void handleSkipAlertResult(RewardedSkipController controller, boolean isCloseAd) {
        if (controller.renderer != null) {
            AdViewListener skipAdListener = controller.renderer.adListener;
            if (skipAdListener != null) {
                if (isCloseAd) {
                    skipAdListener.onAdClosed();
                } else {
                    controller.renderer.player.resume();
                }
            }
        }
    }

    @Override
    public final void setBackPressEnabled(final boolean enabled) {
        // Tagged with this controller's hashCode so that only the matching full-screen activity
        // changes its back-press handling.
        final Intent intent = new Intent(POBFullScreenActivity.a_2.POB_BACK_PRESS.name());
        intent.putExtra("RendererIdentifier", hashCode());
        intent.putExtra("EnableBackPress", enabled);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // This method is used to recycle RewardedSkipController instance and its member instances
    public final void destroyAd() {
        // Teardown order: the renderer is destroyed, then adEventListener is nulled so later
        // events reach no ad, then the dialog is dismissed, the cache entry is dropped and the
        // activity is told to close.
        if (null != renderer) {
            renderer.destroy();
            renderer = null;
        }
        adEventListener = null;

        if (null != skipAlertDialog) {
            if (skipAlertDialog.isShowing()) {
                skipAlertDialog.dismiss();
            }
            skipAlertDialog = null;
        }

        // The renderer cache is keyed by hashCode(), the same key the broadcasts carry.
        AdServices.getRendererCache().entries.remove(hashCode());
        lifecycleBridge = null;

        final Intent closeActivity = new Intent(POBFullScreenActivity.a_2.POB_CLOSE.name());
        closeActivity.putExtra("RendererIdentifier", hashCode());
        LocalBroadcastManager.getInstance(context).sendBroadcast(closeActivity);
        activity = null;
    }

    // Callbacks for RendererListeners
    @Override
    public final void onAdReady() {
        // Readiness counts as an open and goes through the same counter as onAdClosed.
        onOpened();
    }

    @Override
    public final void onAdFailed(@NonNull final AdError adError) {
        // A failed render is treated like completion, so a skip afterwards just finishes the
        // activity.
        completed = true;
        if (adEventListener != null) {
            ((RewardedAd.RendererCallback) adEventListener).onFailed(adError);
        }
    }

    @Override
    public final void onAdClicked() {
        if (adEventListener != null) {
            RewardedAd rewardedAd = ((RewardedAd.RendererCallback) adEventListener).rewardedAd;
            if (rewardedAd.listener != null) {
                rewardedAd.listener.onAdClicked(rewardedAd);
            }
        }
    }

    @Override
    public final void onAdImpression() {
        // Do nothing
    }

    @Override
    public final void onAdShown() {
        // Do nothing
    }

    @Override
    public final void onRewardEarned(final int reward) {
        // Do nothing: the reward comes with the video's completion
    }

    @Override
    public final void onAdExpired() {
        if (adEventListener != null) {
            RewardedAd.RendererCallback callback = (RewardedAd.RendererCallback) adEventListener;
            // Expiry first reports failure code 1011, then marks the ad EXPIRED, destroys its
            // controller and finally calls onAdExpired. The renderer is assumed to be a
            // RewardedSkipController.
            RewardedAd.notifyFailure(callback.rewardedAd, new AdError(1011, "Ad has expired."), true);
            RewardedAd rewardedAd = callback.rewardedAd;
            rewardedAd.adState = AdState.EXPIRED;
            RewardedAdProvider adProvider = rewardedAd.renderer;
            if (adProvider != null) {
                ((RewardedSkipController) adProvider).destroyAd();
                rewardedAd.renderer = null;
            }
            if (rewardedAd.listener != null) {
                rewardedAd.listener.onAdExpired(rewardedAd);
            }
        }
    }

    @Override
    public final void onAdRendered(@NonNull final View view, @Nullable final AdDescriptor adDescriptor) {
        adView = view;
        if (adEventListener != null) {
            RewardedAd.RendererCallback callback = (RewardedAd.RendererCallback) adEventListener;
            POBLog.info("POBRewardedAd", callback.hashCode() + " : ******** onAdRender() ********");
            // Lets the rewarded ad know that its view is ready to show.
            callback.rewardedAd.onRenderReady();
        }
    }

    @Override
    public final void onLeavingApplication() {
        if (adEventListener != null) {
            RewardedAd rewardedAd = ((RewardedAd.RendererCallback) adEventListener).rewardedAd;
            if (rewardedAd.listener != null) {
                rewardedAd.listener.onAppLeaving(rewardedAd);
            }
        }
    }

    @Override
    public final void onAdClosed() {
        // Goes through the open counter, so a close only reaches the listener when the last open
        // is matched.
        onClosed();
    }

    @Override
    public final void onTimeUpdate(final int seconds) {
        // Do nothing
    }

    public final void onOpened() {
        // Only the first open cancels the renderer's timer, notifies onAdOpened and marks the bid
        // state as used; nested opens only raise the count.
        if (adEventListener != null && openCount == 0) {
            // Cancel timer once open callback is received.
            if (null != renderer) {
                RendererTimer timer = renderer.timer;
                if (timer != null) {
                    timer.cancel();
                    renderer.timer = null;
                }
            }
            RewardedAd rewardedAd = ((RewardedAd.RendererCallback) adEventListener).rewardedAd;
            if (rewardedAd.listener != null) {
                rewardedAd.listener.onAdOpened(rewardedAd);
            }
            BidUtils.markUsed(rewardedAd.bidState);
        }
        // Counted even when no listener is attached, so later closes stay balanced.
        openCount++;
    }

    public final void onClosed() {
        // Decremented before the check. For example, after two opens the first close leaves 1 and
        // does nothing, while the second reaches 0, notifies the listener and destroys the ad.
        openCount--;
        if (adEventListener != null && openCount == 0) {
            RewardedAd rewardedAd = ((RewardedAd.RendererCallback) adEventListener).rewardedAd;
            rewardedAd.adState = AdState.SHOWN;
            if (rewardedAd.listener != null) {
                rewardedAd.listener.onAdClosed(rewardedAd);
            }
            // Runs last because destroyAd nulls adEventListener and the renderer; the state change
            // and onAdClosed have to happen before that.
            destroyAd();
        }
    }
}
