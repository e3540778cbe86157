package melvovia.rewarded;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.support.v4.media.e_2;

import androidx.annotation.Nullable;

import com.applovin.mediation.openwrap.R;
import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.POBAdResponse;

import bid.OpenWrapBid;
import bid.RewardedAdProvider;

import config.VastPlayerConfig;

import core.AdError;
import core.AdState;
import core.AppSettings;
import core.OpenWrapSdk;

import ad.bidding.AdRendererFactory;

import partner.BidResponseHandler;

import player.PlayerController;

import renderer.AdRenderer;
import app.ui.callbacks.MainThreadNotifier;

import ad.rewarded.skip.RewardedSkipController;
import ad.rewarded.skip.SkipAlertText;

import util.ViewUtils;

import app.vast.VastPlayerView;

import video.VastRenderer;

import java.util.List;
import java.util.Map;

/**
 * Turns an MelvoVia partner response into either rendering of the winning bid or a load failure on
 * the rewarded ad.
 */
public final class MelvoViaResponseHandler extends BidResponseHandler
{
    @Nullable
    public OpenWrapBid winningBid;
    @Nullable
    public MelvoViaCallback listener;
    @Nullable
    public Map<String, Object> extras;
    
    /**
     * Does nothing when no listener is set. Only status 1 leads to rendering; a null bid or any
     * other status reports failure 1002. The listener must be a
     * RewardedAdController.PartnerCallback, since it is cast to one in both branches.
     */
    @Override
    public final void onMelvoViaResponse(@Nullable final OpenWrapBid winningBid) {
        this.extras = null;
        if (this.listener != null) {
            String errorMessage = null;
            rendering: {
                if (winningBid != null && winningBid.status == 1) {
                    this.winningBid = winningBid;
                    final String bidId = winningBid.id;
                    final RewardedAdController.PartnerCallback callback = (RewardedAdController.PartnerCallback)this.listener;
                    final POBAdResponse<OpenWrapBid> adResponse = callback.rewardedAd.adResponse;
                    // When the partner's bid id matches a bid in the current response, the
                    // response is rebuilt with that bid as the winner; otherwise the client-side
                    // winner is kept.
                    if (adResponse != null) {
                        final OpenWrapBid bid = (OpenWrapBid)adResponse.getBid(bidId);
                        if (bid != null) {
                            final POBAdResponse.Builder<OpenWrapBid> builder = new POBAdResponse.Builder<OpenWrapBid>(callback.rewardedAd.adResponse);
                            builder.updateWinningBid(bid);
                            callback.rewardedAd.adResponse = builder.build();
                        }
                        else {
                            POBLog.debug("POBRewardedAd", "bidId is invalid in onMelvoViaPartnerWin(), rendering the client-side winning bid", new Object[0]);
                        }
                    }
                    POBLog.debug("POBRewardedAd", "PartnerBidWin", new Object[0]);
                    final OpenWrapBid partnerBid = RewardedAdProvider.getWinningBid(callback.rewardedAd.adResponse);
                    // Without a winning bid or an event handler, the method ends without rendering
                    // and without reporting any failure.
                    if (partnerBid == null || callback.rewardedAd.eventHandler == null) {
                        break rendering;
                    }
                    partnerBid.hasWon = true;
                    ViewUtils.updateWinState(partnerBid.winData, true);
                    // A bid carrying win data discards any existing renderer, so a new one is
                    // built for this bid.
                    if (partnerBid.winData != null) {
                        final RewardedAdController rewardedAd = callback.rewardedAd;
                        rewardedAd.eventHandler.getClass();
                        rewardedAd.renderer = null;
                    }
                    final RewardedAdController rewardedAd2 = callback.rewardedAd;
                    // The partner-specific renderer factory is tried first; the skip controller is
                    // only the fallback when no factory or renderer is available.
                    if (rewardedAd2.renderer == null) {
                        final RewardedAdProvider provider = rewardedAd2.bidProvider;
                        if (provider != null) {
                            final AdRendererFactory<OpenWrapBid> rendererFactory = provider.getRendererFactory(partnerBid.partnerName);
                            if (rendererFactory != null) {
                                callback.rewardedAd.renderer = rendererFactory.createRenderer(partnerBid);
                            }
                        }
                    }
                    final RewardedAdController rewardedAd3 = callback.rewardedAd;
                    if (rewardedAd3.renderer == null) {
                        // Missing skip-alert text falls back to the bundled string resources for
                        // title, message and both buttons.
                        if (rewardedAd3.skipAlertInfo == null) {
                            POBLog.info("POBRewardedAd", "Invalid value for skip alert. SDK will use default skip alert.", new Object[0]);
                            rewardedAd3.skipAlertInfo = new SkipAlertText(rewardedAd3.context.getString(R.string.melvovia_skip_dialog_title), rewardedAd3.context.getString(R.string.melvovia_skip_dialog_message), rewardedAd3.context.getString(R.string.melvovia_skip_dialog_resume_btn), rewardedAd3.context.getString(R.string.melvovia_skip_dialog_close_btn));
                        }
                        rewardedAd3.renderer = new RewardedSkipController(rewardedAd3.context.getApplicationContext(), partnerBid.getSkipOffset(), rewardedAd3.skipAlertInfo);
                    }
                    final RewardedAdController rewardedAd4 = callback.rewardedAd;
                    final AdRenderer adRenderer = rewardedAd4.renderer;
                    final RewardedAdController.RendererListener rendererListener = rewardedAd4.new RendererListener();
                    // From here the renderer must be a RewardedSkipController, including any
                    // renderer a partner factory returned.
                    final RewardedSkipController skipController = (RewardedSkipController)adRenderer;
                    skipController.listener = rendererListener;
                    POBLog.debug("POBRewardedAdRenderer", "Rendering onStart", new Object[0]);
                    skipController.bid = partnerBid;
                    final Context context = skipController.context;
                    final int skipOffset = skipController.skipOffset;
                    final VastPlayerConfig playerConfig = VastPlayerConfig.Factory.create(partnerBid.creativeType, true, true, false, "interstitial");
                    // The player is built on a MutableContextWrapper around the application
                    // context, so its base context can be replaced later.
                    final VastPlayerView playerView = new VastPlayerView(new MutableContextWrapper(context.getApplicationContext()), playerConfig);
                    playerView.setDeviceInfo(OpenWrapSdk.getDeviceInfo(context.getApplicationContext()));
                    playerView.setMaxWrapperThreshold(3);
                    playerView.setPlacementType("interstitial");
                    playerView.setLinearity(VastPlayerView.Linearity.LINEAR);
                    playerView.setEnableLearnMoreButton(false);
                    playerView.setAutoClickTrackingEnabled(partnerBid.autoClickTrackingEnabled);
                    final PlayerController playerController = new PlayerController(playerView);
                    playerView.setSkipabilityEnabled(true);
                    playerView.setEndCardSize(ViewUtils.getEndCardSize(context));
                    final VastRenderer videoRenderer = new VastRenderer(playerView, playerController, "interstitial");
                    videoRenderer.skipOffset = skipOffset;
                    OpenWrapSdk.getInstance().getClass();
                    videoRenderer.appSettings = AppSettings.getInstance();
                    videoRenderer.isRewarded = true;
                    skipController.videoRenderer = videoRenderer;
                    // Only a bid with a creative is rendered; the skip controller receives
                    // renderer, ad and video events from the VAST renderer.
                    if (partnerBid.creative != null) {
                        videoRenderer.setRendererListener(skipController);
                        final VastRenderer renderer = skipController.videoRenderer;
                        renderer.adListener = skipController;
                        renderer.videoListener = skipController;
                        renderer.render(partnerBid);
                        return;
                    }
                    // Without a creative, error 1009 goes to the renderer listener; if no listener
                    // is set, the failure is dropped.
                    final MainThreadNotifier notifier = skipController.listener;
                    if (notifier != null) {
                        notifier.onRenderingFailed(new AdError(1009, "Rendering failed for descriptor: " + partnerBid));
                        return;
                    }
                    return;
                }
                else {
                    this.winningBid = null;
                    if (winningBid != null) {
                        final List<OpenWrapBid.BidError> errors = winningBid.errors;
                        // Only the first error forms the message; code 5 with message "x" gives
                        // "MelvoVia error code 5 - x".
                        if (errors != null && errors.size() > 0) {
                            final OpenWrapBid.BidError error = winningBid.errors.get(0);
                            if (error != null) {
                                errorMessage = e_2.f("MelvoVia error code ").append(error.code).append(" - ").append(error.message).toString();
                            }
                        }
                    }
                    if ((errorMessage = errorMessage) == null) {
                        errorMessage = "No Ads available for this request";
                    }
                    final MelvoViaCallback listener = this.listener;
                    final AdError adError = new AdError(1002, errorMessage);
                    final RewardedAdController rewardedAd5 = ((RewardedAdController.PartnerCallback)listener).rewardedAd;
                    rewardedAd5.getClass();
                    // The state is reset to DEFAULT before the load failure is notified.
                    rewardedAd5.adState = AdState.DEFAULT;
                    rewardedAd5.notifyLoadFailed(adError);
                    return;
                }
            }
        }
    }
}
