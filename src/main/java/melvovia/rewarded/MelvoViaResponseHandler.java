/*
 * Handles the partner's answer to a rewarded-ad auction by either rendering the returned bid or
 * failing the ad's load. On an accepted response it swaps the matching server-side bid into the
 * rewarded ad's adResponse, reads the winning bid, and gets a renderer from the bid provider's
 * factory or falls back to a skip controller. It then builds a VAST player, wraps it in a
 * VastRenderer wired back to the skip controller, and renders the bid, or reports error 1009 when
 * the bid has no creative. On any other response it resets the ad state to DEFAULT and reports
 * load failure with code 1002. The listener field must be set before a response arrives, or the
 * response is ignored apart from clearing extras.
 */
package melvovia.rewarded;

import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.annotation.Nullable;

import com.applovin.mediation.openwrap.R;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.POBAdResponse;

import app.melvovia.bid.MelvoViaBid;
import ad.rewarded.RewardedAd;
import ad.rewarded.RewardedBidManager;

import ad.video.VideoAdConfig;

import common.AdError;
import ad.common.AdState;
import ad.core.SdkServices;
import ad.core.SdkSettings;

import ad.bidding.AdRendererFactory;

import partner.BidResponseHandler;

import player.PlayerController;

import app.ui.callbacks.RewardedAdProvider;
import app.ui.callbacks.MainThreadNotifier;

import ad.rewarded.skip.RewardedSkipController;
import ad.rewarded.skip.SkipAlertText;

import ad.util.ViewUtils;

import app.vast.VastPlayerView;

import ad.video.VastRenderer;

import java.util.List;
import java.util.Map;

/**
 * Turns an MelvoVia partner response into either rendering of the winning bid or a load failure on
 * the rewarded ad.
 */
public final class MelvoViaResponseHandler extends BidResponseHandler
{
    /**
     * Set to the accepted bid on status 1 and cleared to null on any other response, but only
     * while a listener is set.
     */
    @Nullable
    public MelvoViaBid winningBid;
    @Nullable
    public MelvoViaCallback listener;
    /**
     * Cleared at the start of every response, even when no listener is set.
     */
    @Nullable
    public Map<String, Object> extras;
    
    /**
     * Does nothing when no listener is set. Only status 1 leads to rendering; a null bid or any
     * other status reports failure 1002. The listener must be a
     * RewardedAd.PartnerCallback, since it is cast to one in both branches.
     */
    @Override
    public final void onMelvoViaResponse(@Nullable final MelvoViaBid winningBid) {
        this.extras = null;
        if (this.listener != null) {
            String errorMessage = null;
            // This labelled block lets the success path break out when there is no winning bid or
            // no event handler; that exit reaches the end of the method without any callback.
            rendering: {
                if (winningBid != null && winningBid.status == 1) {
                    this.winningBid = winningBid;
                    final String bidId = winningBid.id;
                    final RewardedAd.PartnerCallback callback = (RewardedAd.PartnerCallback)this.listener;
                    final POBAdResponse<MelvoViaBid> adResponse = callback.rewardedAd.adResponse;
                    if (adResponse != null) {
                        // The response's own bid with the same id is looked up so the rebuilt
                        // response marks it as the winner; if the id is unknown, the client-side
                        // winning bid stays in place.
                        final MelvoViaBid bid = (MelvoViaBid)adResponse.getBid(bidId);
                        if (bid != null) {
                            final POBAdResponse.Builder<MelvoViaBid> builder = new POBAdResponse.Builder<MelvoViaBid>(callback.rewardedAd.adResponse);
                            builder.updateWinningBid(bid);
                            callback.rewardedAd.adResponse = builder.build();
                        }
                        else {
                            POBLog.debug("POBRewardedAd", "bidId is invalid in onMelvoViaPartnerWin(), rendering the client-side winning bid", new Object[0]);
                        }
                    }
                    POBLog.debug("POBRewardedAd", "PartnerBidWin", new Object[0]);
                    // This is read from adResponse after any rebuild above.
                    final MelvoViaBid partnerBid = RewardedBidManager.getWinningBid(callback.rewardedAd.adResponse);
                    if (partnerBid == null || callback.rewardedAd.eventHandler == null) {
                        break rendering;
                    }
                    // The bid and its win data are marked as won before any renderer is chosen.
                    partnerBid.winner = true;
                    ViewUtils.updateWinState(partnerBid.winData, true);
                    // When win data is present, any existing renderer is dropped, so one is
                    // created below from the factory or from the skip-controller fallback.
                    if (partnerBid.winData != null) {
                        final RewardedAd rewardedAd = callback.rewardedAd;
                        rewardedAd.eventHandler.getClass();
                        rewardedAd.renderer = null;
                    }
                    final RewardedAd rewardedAd2 = callback.rewardedAd;
                    if (rewardedAd2.renderer == null) {
                        // The factory is chosen by the bid's seat; a missing provider or no
                        // factory for that seat leaves renderer null for the fallback below.
                        final RewardedBidManager provider = rewardedAd2.bidProvider;
                        if (provider != null) {
                            final AdRendererFactory<MelvoViaBid> rendererFactory = provider.getRendererFactory(partnerBid.seat);
                            if (rendererFactory != null) {
                                callback.rewardedAd.renderer = rendererFactory.createRenderer(partnerBid);
                            }
                        }
                    }
                    final RewardedAd rewardedAd3 = callback.rewardedAd;
                    if (rewardedAd3.renderer == null) {
                        // When no skip alert was configured, the default dialog title, message,
                        // resume label and close label come from string resources.
                        if (rewardedAd3.skipAlertInfo == null) {
                            POBLog.info("POBRewardedAd", "Invalid value for skip alert. SDK will use default skip alert.", new Object[0]);
                            rewardedAd3.skipAlertInfo = new SkipAlertText(rewardedAd3.context.getString(R.string.melvovia_skip_dialog_title), rewardedAd3.context.getString(R.string.melvovia_skip_dialog_message), rewardedAd3.context.getString(R.string.melvovia_skip_dialog_resume_btn), rewardedAd3.context.getString(R.string.melvovia_skip_dialog_close_btn));
                        }
                        // The fallback is built with the application context and the bid's skip
                        // offset.
                        rewardedAd3.renderer = new RewardedSkipController(rewardedAd3.context.getApplicationContext(), partnerBid.getSkipOffset(), rewardedAd3.skipAlertInfo);
                    }
                    final RewardedAd rewardedAd4 = callback.rewardedAd;
                    final RewardedAdProvider adRenderer = rewardedAd4.renderer;
                    final RewardedAd.RendererCallback rendererListener = rewardedAd4.new RendererCallback();
                    // The renderer is cast to RewardedSkipController here, so a factory-made
                    // renderer must also be one.
                    final RewardedSkipController skipController = (RewardedSkipController)adRenderer;
                    skipController.adEventListener = rendererListener;
                    POBLog.debug("POBRewardedAdRenderer", "Rendering onStart", new Object[0]);
                    skipController.adViewListener = partnerBid;
                    final Context context = skipController.context;
                    // The controller's rendererId field is what gets passed on as the video
                    // renderer's skip offset.
                    final int skipOffset = skipController.rendererId;
                    // The player configuration uses the bid's creative type and the interstitial
                    // placement, matching the placement type set on the view and the renderer.
                    final VideoAdConfig playerConfig = VideoAdConfig.Factory.create(partnerBid.creativeType, true, true, false, "interstitial");
                    final VastPlayerView playerView = new VastPlayerView(new MutableContextWrapper(context.getApplicationContext()), playerConfig);
                    playerView.setDeviceInfo(SdkServices.getDeviceInfo(context.getApplicationContext()));
                    playerView.setMaxWrapperThreshold(3);
                    playerView.setPlacementType("interstitial");
                    playerView.setLinearity(VastPlayerView.Linearity.LINEAR);
                    playerView.setEnableLearnMoreButton(false);
                    playerView.setAutoClickTrackingEnabled(partnerBid.acttEnabled);
                    final PlayerController playerController = new PlayerController(playerView);
                    playerView.setSkipabilityEnabled(true);
                    playerView.setEndCardSize(ViewUtils.getEndCardSize(context));
                    final VastRenderer videoRenderer = new VastRenderer(playerView, playerController, "interstitial");
                    videoRenderer.skipOffset = skipOffset;
                    SdkServices.getSettings();
                    videoRenderer.appSettings = SdkSettings.getInstance();
                    // The renderer is flagged as rewarded and attached to the skip controller
                    // before any rendering starts.
                    videoRenderer.isRewarded = true;
                    skipController.renderer = videoRenderer;
                    if (partnerBid.creative != null) {
                        // The skip controller receives the renderer, ad and video events; the bid
                        // is then rendered and the method returns.
                        videoRenderer.setRendererListener(skipController);
                        final VastRenderer renderer = skipController.renderer;
                        renderer.adListener = skipController;
                        renderer.videoListener = skipController;
                        renderer.render(partnerBid);
                        return;
                    }
                    // Without a creative, failure 1009 goes to the RendererCallback, which
                    // includes the bid's text in the message; with no listener set, nothing is
                    // reported.
                    final MainThreadNotifier notifier = skipController.adEventListener;
                    if (notifier != null) {
                        ((RewardedAd.RendererCallback) notifier).onFailed(new AdError(1009, "Rendering failed for descriptor: " + partnerBid));
                        return;
                    }
                    return;
                }
                else {
                    // Any rejected response clears the stored winning bid.
                    this.winningBid = null;
                    if (winningBid != null) {
                        final List<MelvoViaBid.Summary> errors = winningBid.summaries;
                        // Only the first error forms the message; code 5 with message "x" gives
                        // "MelvoVia error code 5 - x".
                        if (errors != null && errors.size() > 0) {
                            final MelvoViaBid.Summary error = winningBid.summaries.get(0);
                            if (error != null) {
                                errorMessage = new StringBuilder("MelvoVia error code ").append(error.code).append(" - ").append(error.message).toString();
                            }
                        }
                    }
                    // A generic message is used when the bid is null, has no summaries, or its
                    // first summary is null.
                    if ((errorMessage = errorMessage) == null) {
                        errorMessage = "No Ads available for this request";
                    }
                    final MelvoViaCallback listener = this.listener;
                    final AdError adError = new AdError(1002, errorMessage);
                    final RewardedAd rewardedAd5 = ((RewardedAd.PartnerCallback)listener).rewardedAd;
                    rewardedAd5.getClass();
                    // The ad returns to the DEFAULT state before the failure is reported.
                    rewardedAd5.adState = AdState.DEFAULT;
                    rewardedAd5.notifyLoadFailed(adError);
                    return;
                }
            }
        }
    }
}
