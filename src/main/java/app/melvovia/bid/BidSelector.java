package app.melvovia.bid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Provides the bidding logic that is used to determine which bid to display
 */
public final class BidSelector {
    /**
     * Picks the bid with the highest price; equal prices are decided by the tie rules below.
     * @param allBids the bids to choose from
     * @return the chosen bid, or null if there is none
     */
    @Nullable
    public static MelvoViaBid selectBest(@NonNull ArrayList<MelvoViaBid> allBids) {
        // An empty list returns null. The first element is taken as is, and any later non-null bid
        // replaces a null one.
        MelvoViaBid highest = null;
        if (!allBids.isEmpty()) {
            highest = allBids.get(0);
            for (int i = 1; i < allBids.size(); i++) {
                MelvoViaBid current = allBids.get(i);
                if (current != null) {
                    boolean shouldReplace = false;
                    if (highest == null) { // No bid chosen yet
                        shouldReplace = true;
                    }
                    else if (highest.price == current.price) { // Break ties
                        // On a tie above zero, a non-fallback bid beats a fallback one.
                        if (!current.isFallback() && (highest.price > 0) && highest.isFallback())
                            shouldReplace = true;
                        // On a tie at zero, a bid with status 1 beats one with status 0.
                        if (current.status == 1 && highest.status == 0 && highest.price == 0)
                            shouldReplace = true;
                    }
                    else {
                        // Only a strictly higher price replaces the current choice, so the earlier
                        // bid wins other ties.
                        shouldReplace = highest.price < current.price;
                    }

                    if (shouldReplace) {
                        highest = current;
                    }
                }
            }
        }
        return highest;
    }
}
