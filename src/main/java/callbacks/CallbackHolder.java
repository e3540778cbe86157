package callbacks;

import androidx.annotation.Nullable;

import ad.bidding.BidSession;

import bid.BidResponse;

/**
 * Holds at most one session listener; the field stays null until one is set.
 */
public final class CallbackHolder implements BidSession<BidResponse> {
    @Nullable
    public BidSession.BidSessionListener<BidResponse> callback;
}
