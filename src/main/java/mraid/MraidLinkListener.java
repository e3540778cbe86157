package mraid;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.log.POBLog;

import ad.bidding.AdViewListener;
import app.util.LandingPageLauncher;

public final class MraidLinkListener implements LandingPageLauncher.Listener {
    public final MraidRenderer owner;

    public MraidLinkListener(final MraidRenderer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onLeaveApp() {
        // Leaving the app for a landing page is reported as such. With no listener set, nothing is
        // reported.
        final AdViewListener adListener = this.owner.adListener;
        if (adListener != null) {
            adListener.onLeavingApplication();
        }
    }

    @Override
    public final void onOpenUrlError(@NonNull final String s) {
        // Open failures are only logged, and no listener is told.
        POBLog.warn("PMMraidRenderer", "Error opening url %s", s);
    }
}
