/*
 * Builds the two kinds of ad renderer used by this package, with static methods that keep no state
 * between calls. One path wraps a VAST player view in a VastRenderer and switches skip, end-card,
 * learn-more and click behaviour on whether the placement type is the string "interstitial". The
 * other creates an MraidRenderer from renderer settings read from the application context, then
 * fills in availability, endpoint and source info.
 */
package app.melvovia.bid;

import android.content.Context;
import android.content.MutableContextWrapper;

import ad.bidding.AdDescriptor;
import ad.core.AdSize;
import ad.core.SdkServices;
import ad.core.SdkSettings;
import ad.source.SourceInfo;
import ad.util.ViewUtils;
import ad.video.VideoAdConfig;
import app.vast.VastPlayerView;
import app.vast.player.RendererSettings;
import ad.video.VastRenderer;
import player.PlayerController;
import mraid.MraidRenderer;

final public class AdViewFactory {

    /**
     * Any placementType other than exactly "interstitial", null included, is treated as a banner;
     * rendererIndex is applied only to interstitials, where it becomes the renderer's interaction
     * threshold.
     */
    public static VastRenderer buildAdView(Context context, AdDescriptor adDescriptor, String placementType, int rendererIndex) {
        VastRenderer renderer;

        // Determine if this was requested as an interstitial or a banner (because that affects how we use it)
        boolean isInterstitial;
        if ("interstitial".equals(placementType)) {
            isInterstitial = true;
        }
        else {
            isInterstitial = false;
        }

        // Creates the player view for the ad.
        VideoAdConfig adConfig = VideoAdConfig.Factory.create(
                adDescriptor.getContent(),
                isInterstitial,
                false,
                true,
                placementType
        );
        // The view is built on a MutableContextWrapper around the application context, not the
        // caller's context, so the view's base context can be replaced later without rebuilding
        // it.
        VastPlayerView vastView = new VastPlayerView(new MutableContextWrapper(context.getApplicationContext()), adConfig);
        vastView.setPlacementType(placementType);
        vastView.setDeviceInfo(SdkServices.getDeviceInfo(context.getApplicationContext()));
        vastView.setMaxWrapperThreshold(3);

        // Configure video ad based on requested UI type.
        vastView.setLinearity(VastPlayerView.Linearity.LINEAR); // Linear video
        vastView.setSkipabilityEnabled(isInterstitial); // Only interstitials can be skipped
        vastView.setShowEndCardOnSkip(isInterstitial); // On skip, show the end-card
        vastView.setEnableLearnMoreButton(!isInterstitial); // Not shown in an interstitial
        // Auto click tracking needs both an interstitial placement and the descriptor's
        // permission, so banners never get it.
        vastView.setAutoClickTrackingEnabled(isInterstitial && adDescriptor.allowsAutoClickTracking());

        t9Listener:
        {
        }
        PlayerController listener = new PlayerController(vastView);
        renderer = new VastRenderer(vastView, listener, placementType);

        SdkServices.getSettings();
        renderer.playerOptions = SdkSettings.getPlayerOptions();

        if (isInterstitial) {
            renderer.interactionThreshold = rendererIndex;
            renderer.isInterstitial = true;
        }

        // Figure out the end-card size to request.
        AdSize size;
        // Interstitial end cards take the full screen size, while banners use the descriptor's own
        // width and height and also get touch handling with a clickable threshold of 50.
        if (isInterstitial) {
            size = ViewUtils.getScreenSize(context);
        } else {
            size = new AdSize(adDescriptor.getWidth(), adDescriptor.getHeight());
            listener.clickableThreshold = 50.0f;
            listener.touchEnabled = true;
        }
        vastView.setEndCardSize(size);

        return renderer;
    }

    public static MraidRenderer buildVastRequest(Context context, int availability, int mraidRequest, String placementType) {
        Context appContext = context.getApplicationContext();

        // No renderer is built when the settings are unavailable.
        MraidRenderer renderer;
        // fromContext may return null; then no renderer is built, and the method returns null
        // without setting availability, endpoint or source info.
        RendererSettings opSettings = RendererSettings.fromContext(appContext);
        if (opSettings != null) {
            renderer = new MraidRenderer(appContext, placementType, opSettings, mraidRequest);
        }
        else {
            renderer = null;
        }

        if (renderer != null) {
            renderer.properties.availability = availability;

            SdkServices.getSettings();
            renderer.endpointUrl = "https://ow.pubmatic.com/openrtb/2.5";

            SdkServices.getSettings();
            SourceInfo contentHandler = SdkSettings.getSourceInfo();
            // A null source info leaves the renderer's sourceInfo as the constructor set it.
            if (contentHandler != null) {
                renderer.sourceInfo = contentHandler;
            }
        }

        return renderer;
    }
}
