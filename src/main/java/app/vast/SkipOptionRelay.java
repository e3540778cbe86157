/*
 * Passes each skip-button visibility change to the player's current listener. The listener is read
 * on every call, so one set later still receives updates, and with none set the update is dropped.
 */
package app.vast;

import app.controls.SkipOptionUpdateListener;

/**
 * Relays skip option updates to the player's {@link SkipOptionUpdateListener}.
 */
public final class SkipOptionRelay implements SkipOptionUpdateListener {

    public final VastPlayerView playerView;

    public SkipOptionRelay(final VastPlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onSkipOptionUpdate(boolean showSkip) {
        final SkipOptionUpdateListener skipOptionUpdateListener = playerView.skipOptionUpdateListener;
        if (skipOptionUpdateListener != null) {
            skipOptionUpdateListener.onSkipOptionUpdate(showSkip);
        }
    }
}
