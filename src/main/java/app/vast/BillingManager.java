package app.vast;

import androidx.annotation.Nullable;

/**
 * The owner of a video ad's learn-more click: the player listener the click goes to.
 */
public final class BillingManager {
    @Nullable
    public PlayerListener playerListener;
}
