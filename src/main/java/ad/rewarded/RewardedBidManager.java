package ad.rewarded;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.models.POBAdResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ad.auction.BidProvider;
import ad.bidding.AdRendererFactory;
import ad.bidding.BidLoadListener;
import ad.bidding.Bidder;
import app.melvovia.bid.BidSelector;
import app.melvovia.bid.MelvoViaBid;
import common.AdError;

/**
 * The bids of a rewarded ad: it listens to the bidder, keeps the winning bid, the extras a host
 * gives (selected_reward) and the renderer factory of each partner (seat).
 */
public final class RewardedBidManager implements BidProvider, BidLoadListener<MelvoViaBid> {
    @Nullable
    public MelvoViaBid winningBid;
    @Nullable
    public AdError error;
    @NonNull
    public final Map<String, Object> extras = new HashMap<>();
    @NonNull
    public final Map<String, AdRendererFactory<MelvoViaBid>> rendererFactories = new HashMap<>();

    /** The bid a partner's win named, or else the best bid of the response. */
    @Nullable
    public static MelvoViaBid getWinningBid(@Nullable POBAdResponse<MelvoViaBid> response) {
        if (response == null) {
            return null;
        }
        MelvoViaBid won = response.getWinningBid();
        return won != null ? won : BidSelector.selectBest(new ArrayList<>(response.getBids()));
    }

    @Nullable
    public AdRendererFactory<MelvoViaBid> getRendererFactory(@Nullable String partnerName) {
        return rendererFactories.get(partnerName);
    }

    @Override
    public void onLoadSucceeded(@NonNull Bidder<MelvoViaBid> bidder, @NonNull POBAdResponse<MelvoViaBid> response) {
        error = null;
        winningBid = getWinningBid(response);
    }

    @Override
    public void onLoadFailed(@NonNull Bidder<MelvoViaBid> bidder, @NonNull AdError error) {
        this.error = error;
        winningBid = null;
    }
}
