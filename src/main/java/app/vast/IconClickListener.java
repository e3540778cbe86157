/*
 * Handles a tap on a VAST icon. The icon's click-tracking URLs fire first. Then, when the player
 * has a host renderer, the landing page opens, the ad listener may hear of the click, and an
 * ICON_CLICKED event is recorded.
 */
package app.vast;

import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.ArrayList;

import ad.common.TrackingEvent;
import app.renderer.RendererCallback;
import ad.video.VastRenderer;
import app.util.LandingPageLauncher;
import ad.util.ViewUtils;
import app.vastmodel.VastIcon;

public final class IconClickListener implements NavigateClickListener.IconClickCallback {

    public final VastIcon icon;
    public final VastPlayerView playerView;

    public IconClickListener(final VastPlayerView playerView, final VastIcon icon) {
        this.playerView = playerView;
        this.icon = icon;
    }

    public void onIconClicked(@Nullable final String clickThroughUrl) {
        POBLog.debug("POBVastPlayer", "Icon clicked.");

        final ArrayList<String> clickTrackings = icon.clickTrackingUrls;
        if (clickTrackings != null) {
            playerView.trackUrls(clickTrackings);
        }

        POBLog.debug("POBVastPlayer", "Opening landing page of icon with url: %s", clickThroughUrl);
        final AdRendererHost adRendererCallback = playerView.adRendererHost;
        if (adRendererCallback != null) {
            final VastRenderer renderer = (VastRenderer) adRendererCallback;
            if (!ViewUtils.isNullOrEmpty(clickThroughUrl)) {
                // The launcher is created once per renderer on first use and reused afterwards. It
                // is given the application context rather than the view's own context.
                if (renderer.landingPageLauncher == null) {
                    renderer.landingPageLauncher = new LandingPageLauncher(renderer.view.getContext().getApplicationContext(), new RendererCallback(renderer));
                }
                renderer.landingPageLauncher.open(clickThroughUrl);

                // skipClickNotification suppresses only the ad listener callback; the landing page
                // still opens.
                if (!renderer.skipClickNotification && renderer.adListener != null) {
                    renderer.adListener.onAdClicked();
                }
            } else {
                POBLog.warn("POBVideoRenderer", "Icon clickThrough url is missing.");
            }
            // This event is recorded even when the URL is missing, so every icon tap with a host
            // is counted.
            if (renderer.eventTracker != null) {
                renderer.eventTracker.trackEvent(TrackingEvent.ICON_CLICKED);
            }
        }
    }
}
