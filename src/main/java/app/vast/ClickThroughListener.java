/*
 * Reports a click on the VAST player. Click-tracking URLs fire first in every case. Then either
 * the renderer hosting the player is notified, or the player opens the URL itself.
 */
package app.vast;

import androidx.annotation.Nullable;

import ad.common.TrackingEvent;
import ad.video.VastRenderer;
import app.vastmodel.VastAdModel;

/**
 * Handles click-through events of the VAST player.
 */
public final class ClickThroughListener implements PlayerListener {

    public final VastPlayerView playerView;

    public ClickThroughListener(final VastPlayerView playerView) {
        this.playerView = playerView;
    }

    public void onClickThrough(@Nullable String clickThroughUrl, boolean performDefaultClick) {
        final VastAdModel adModel = playerView.adModel;
        if (adModel != null && adModel.clickTrackingUrls != null) {
            playerView.trackUrls(adModel.clickTrackingUrls);
        }

        // With the default click, the URL is not opened here. Instead the hosting VastRenderer
        // records a CLICKED event and tells its ad listener, and if there is no host nothing more
        // happens.
        if (performDefaultClick) {
            final AdRendererHost adRendererCallback = playerView.adRendererHost;
            if (adRendererCallback != null) {
                final VastRenderer renderer = (VastRenderer) adRendererCallback;
                if (renderer.eventTracker != null) {
                    renderer.eventTracker.trackEvent(TrackingEvent.CLICKED);
                }
                if (renderer.adListener != null) {
                    renderer.adListener.onAdClicked();
                }
            }
            return;
        }
        playerView.openClickThrough(clickThroughUrl);
    }
}
