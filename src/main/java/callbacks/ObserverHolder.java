package callbacks;

import androidx.annotation.Nullable;

import bid.BidResponse;

import ad.bidding.BidParser;

/**
 * Holds at most one parse listener; the field stays null until one is set.
 */
public final class ObserverHolder implements BidParser<BidResponse> {
    @Nullable
    public BidParseListener<BidResponse> observer;
}
