/*
 * Gives bidders a shared ad id and load listener in public fields, with final accessors that
 * subclasses cannot override.
 */
package ad.bidding;

import androidx.annotation.Nullable;

/**
 * Common implementation shared by bidders.
 */

public abstract class AbstractBidder<T extends AdDescriptor> implements Bidder<T> {

    @Nullable
    public String adId;

    @Nullable
    public BidLoadListener<T> listener;

    @Override
    public final @Nullable String getAdId() {
        return adId;
    }

    @Override
    public final void setListener(@Nullable BidLoadListener<T> listener) {
        this.listener = listener;
    }
}
