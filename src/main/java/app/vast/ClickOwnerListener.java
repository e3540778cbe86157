/*
 * Looks up the owner's current player listener at click time and expects it to be a
 * ClickThroughListener, then uses that listener's player view to open the click-through URL.
 */
package app.vast;

import android.view.View;

import app.vastmodel.EventUrls;

/**
 * Opens the click-through URL of the owner's player when clicked.
 */
public final class ClickOwnerListener implements View.OnClickListener {
    public final BillingManager owner;

    public ClickOwnerListener(final BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final PlayerListener owner = this.owner.playerListener;
        if (owner != null) {
            final VastPlayerView playerView = ((ClickThroughListener) owner).playerView;
            final EventUrls eventUrls = playerView.eventUrls;
            if (eventUrls != null) {
                final String clickThroughUrl = (String) eventUrls.get(EventUrls.UrlType.CLICK_THROUGH);
                playerView.openClickThrough(clickThroughUrl);
            }
            // This runs whether or not click URLs exist, so the player view is told either way
            // that the click was handled.
            playerView.onClickThroughHandled();
        }
    }
}
