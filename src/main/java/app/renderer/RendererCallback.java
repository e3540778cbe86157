/*
 * Gets LandingPageLauncher's outcome for one landing page the renderer opened; a failure to open a
 * URL is only logged as a warning, with no retry and no call to the listener.
 */
package app.renderer;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.log.POBLog;

import ad.video.VastRenderer;
import app.util.LandingPageLauncher;

/**
 * Passes a video renderer's landing-page outcome on: leaving the app goes to its renderer listener.
 */
public final class RendererCallback implements LandingPageLauncher.Listener {
    @NonNull
    public final VastRenderer renderer;

    public RendererCallback(@NonNull VastRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onLeaveApp() {
        // The renderer's listener may be unset; then leaving the app goes unreported.
        if (renderer.rendererListener != null) {
            renderer.rendererListener.onLeavingApplication();
        }
    }

    @Override
    public void onOpenUrlError(@NonNull String url) {
        POBLog.warn("POBVideoRenderer", "Unable to open url %s", url);
    }
}
