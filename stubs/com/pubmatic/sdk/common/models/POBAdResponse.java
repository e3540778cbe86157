// Stand-in for PubMatic OpenWrap's ad response (com.pubmatic.sdk.common.models.POBAdResponse); the
// OpenWrap SDK is not served. It holds a bid server's answer (its JSON), the bids read from it, the
// winning bid and the logger, tracker and refresh settings, built through its Builder. A response
// built from another shares its list of bids, so bids added to one are in both.
package com.pubmatic.sdk.common.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ad.bidding.AdDescriptor;

public final class POBAdResponse<T extends AdDescriptor> {
    @Nullable private JSONObject customData;
    private List<T> bids = new ArrayList<>();
    @Nullable private T winningBid;
    private boolean sendAllBids;
    @Nullable private String logger;
    @Nullable private String tracker;
    private int refreshInterval;

    private POBAdResponse() {
    }

    /** The server's answer as it came. */
    @Nullable
    public JSONObject getCustomData() {
        return customData;
    }

    /** The bids, which a bids builder adds to. */
    @NonNull
    public List<T> getBids() {
        return bids;
    }

    /** The bid with this id, or null. */
    @Nullable
    public T getBid(@Nullable String id) {
        for (T bid : bids) {
            if (bid.getId() != null && bid.getId().equals(id)) {
                return bid;
            }
        }
        return null;
    }

    /** The bid a partner's win made the winner, or null while none has. */
    @Nullable
    public T getWinningBid() {
        return winningBid;
    }

    @NonNull
    @Override
    public String toString() {
        return "POBAdResponse{bids=" + bids + ", winningBid=" + winningBid + ", sendAllBids=" + sendAllBids
                + ", logger=" + logger + ", tracker=" + tracker + ", refreshInterval=" + refreshInterval + '}';
    }

    public static final class Builder<T extends AdDescriptor> {
        private final POBAdResponse<T> response = new POBAdResponse<>();

        public Builder(@Nullable JSONObject customData) {
            response.customData = customData;
        }

        public Builder(@NonNull POBAdResponse<T> from) {
            response.customData = from.customData;
            response.bids = from.bids;
            response.winningBid = from.winningBid;
            response.sendAllBids = from.sendAllBids;
            response.logger = from.logger;
            response.tracker = from.tracker;
            response.refreshInterval = from.refreshInterval;
        }

        public Builder<T> setSendAllBidsState(boolean sendAllBids) {
            response.sendAllBids = sendAllBids;
            return this;
        }

        public Builder<T> setLogger(String logger) {
            response.logger = logger;
            return this;
        }

        public Builder<T> setTracker(String tracker) {
            response.tracker = tracker;
            return this;
        }

        public Builder<T> setRefreshInterval(int refreshInterval) {
            response.refreshInterval = refreshInterval;
            return this;
        }

        public Builder<T> updateWinningBid(T bid) {
            response.winningBid = bid;
            return this;
        }

        public POBAdResponse<T> build() {
            return new Builder<>(response).response;
        }
    }
}
