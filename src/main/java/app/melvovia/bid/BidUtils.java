package app.melvovia.bid;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bid bookkeeping of a rewarded ad.
 */
public final class BidUtils {
    private BidUtils() {
    }

    /** Marks the ad's bid as shown, so it is not shown again. */
    public static void markUsed(@NonNull AtomicBoolean bidState) {
        bidState.set(true);
    }
}
