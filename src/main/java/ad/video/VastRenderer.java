package ad.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.bidding.AdDescriptor;
import ad.bidding.AdViewListener;
import ad.common.TrackingEvent;
import ad.core.PlayerOptions;
import ad.core.SdkSettings;
import ad.tracking.AdTracker;
import ad.util.RendererTimer;
import ad.util.ViewUtils;
import app.util.LandingPageLauncher;
import app.vast.AdRendererHost;
import app.vast.VastPlayerView;
import common.AdError;
import player.PlayerController;
import views.AdView;

/**
 * Renders a video bid into its player view and passes the player's events on. The video itself is
 * not decoded here (a renderer is not rebuilt): the player plays a plain placeholder for the bid's
 * length. An ad that is not opened within an hour of rendering expires.
 */
public final class VastRenderer implements AdRendererHost, AdView {
    private static final long EXPIRY_MILLIS = 3_600_000L;

    @NonNull public final VastPlayerView view;
    @NonNull public final VastPlayerView player;
    @NonNull public final PlayerController controller;
    @Nullable public final String placementType;
    @Nullable public AdViewListener adListener;
    @Nullable public VideoEventListener videoListener;
    @Nullable public VastRendererListener rendererListener;
    @Nullable public RendererTimer timer;
    @Nullable public AdTracker eventTracker;
    @Nullable public LandingPageLauncher landingPageLauncher;
    public boolean skipClickNotification;
    public int skipOffset;
    @Nullable public SdkSettings appSettings;
    @Nullable public PlayerOptions playerOptions;
    public boolean isRewarded;
    public boolean isInterstitial;
    public int interactionThreshold;

    public VastRenderer(@NonNull VastPlayerView view, @NonNull PlayerController controller, @Nullable String placementType) {
        this.view = view;
        this.player = view;
        this.controller = controller;
        this.placementType = placementType;
    }

    public void setRendererListener(@Nullable VastRendererListener rendererListener) {
        this.rendererListener = rendererListener;
    }

    /** Loads the bid into the player; a bid without a creative fails with 1009. */
    public void render(@NonNull AdDescriptor descriptor) {
        if (ViewUtils.isNullOrEmpty(descriptor.getContent())) {
            if (rendererListener != null) {
                rendererListener.onAdFailed(new AdError(1009, "Rendering failed for descriptor: " + descriptor));
            }
            return;
        }
        PlayerOptions options = playerOptions != null ? playerOptions : SdkSettings.getPlayerOptions();
        view.adRendererHost = this;
        view.load(descriptor.getDuration() > 0 ? descriptor.getDuration() : options.maxDuration, skipOffset, isRewarded);
        timer = new RendererTimer(() -> {
            if (adListener != null) {
                adListener.onAdExpired();
            }
        }, EXPIRY_MILLIS);
        if (rendererListener != null) {
            rendererListener.onAdRendered(view, descriptor);
        }
    }

    /** The player started: the ad is open and has its impression. */
    public void onPlaybackStarted() {
        if (adListener != null) {
            adListener.onAdReady();
            adListener.onAdImpression();
        }
    }

    public void onPlaybackProgress(int seconds) {
        if (videoListener != null) {
            videoListener.onTimeUpdate(seconds);
        }
    }

    public void onPlaybackComplete() {
        if (eventTracker != null) {
            eventTracker.trackEvent(TrackingEvent.COMPLETE);
        }
        if (videoListener != null) {
            videoListener.onVideoStateChanged(TrackingEvent.COMPLETE);
        }
    }

    /** The player's close control was tapped. */
    public void onCloseClicked() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    public void destroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        view.stop();
        adListener = null;
        videoListener = null;
        rendererListener = null;
    }
}
