package app.melvovia.bid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import ad.bidding.AdDescriptor;

/**
 * One bid of an OpenRTB answer (seatbid[].bid[]), as BidResponseHandler reads it: price, creative
 * (adm), size, its ext (netecpm, winner, crtype, rewards, summary, prebid targeting) and the
 * server's bid JSON as it came.
 */
public final class MelvoViaBid implements AdDescriptor {
    @Nullable public JSONObject rawBid;
    @Nullable public String impressionId;
    @Nullable public String id;
    @Nullable public String creative;
    @Nullable public String creativeId;
    @Nullable public String seat;
    public double price;
    @Nullable public String dealId;
    public int width;
    public int height;
    public double netEcpm;
    /** 1 for a bid with a positive net eCPM. */
    public int status;
    public boolean winner;
    @Nullable public String creativeType;
    public boolean isVideo;
    public boolean acttEnabled;
    @Nullable public List<MelvoViaReward> rewards;
    public int refreshInterval;
    @Nullable public List<Summary> summaries;
    @Nullable public Map<String, String> targeting;
    @Nullable public String label;
    @Nullable public String extra;
    /** Set by an ad server's win notice. */
    @Nullable public JSONObject winData;
    private long receivedAt = System.currentTimeMillis();

    /** Tells this bid's renderer and trackers apart from those of other bids. */
    public int getIndex() {
        return hashCode();
    }

    /** A bid with no creative to show (only a price). */
    public boolean isFallback() {
        return creative == null || creative.isEmpty();
    }

    /** When the video's skip control shows (s): the bid's ext skipoffset, 0 by default. */
    public int getSkipOffset() {
        JSONObject ext = rawBid == null ? null : rawBid.optJSONObject("ext");
        return ext == null ? 0 : ext.optInt("skipoffset", 0);
    }

    @NonNull
    public static MelvoViaBid copy(@NonNull MelvoViaBid bid, @Nullable Map<String, String> targeting) {
        MelvoViaBid copy = new MelvoViaBid();
        copy.rawBid = bid.rawBid;
        copy.impressionId = bid.impressionId;
        copy.id = bid.id;
        copy.creative = bid.creative;
        copy.creativeId = bid.creativeId;
        copy.seat = bid.seat;
        copy.price = bid.price;
        copy.dealId = bid.dealId;
        copy.width = bid.width;
        copy.height = bid.height;
        copy.netEcpm = bid.netEcpm;
        copy.status = bid.status;
        copy.winner = bid.winner;
        copy.creativeType = bid.creativeType;
        copy.isVideo = bid.isVideo;
        copy.acttEnabled = bid.acttEnabled;
        copy.rewards = bid.rewards;
        copy.refreshInterval = bid.refreshInterval;
        copy.summaries = bid.summaries;
        copy.targeting = targeting;
        copy.label = bid.label;
        copy.extra = bid.extra;
        copy.winData = bid.winData;
        copy.receivedAt = bid.receivedAt;
        return copy;
    }

    @Nullable
    @Override
    public String getId() {
        return id;
    }

    @Nullable
    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /** The video's length (s), the bid's dur. */
    @Override
    public int getDuration() {
        return rawBid == null ? 0 : rawBid.optInt("dur");
    }

    @Override
    public boolean isVideo() {
        return isVideo;
    }

    @Override
    public boolean isRewarded() {
        return rewards != null && !rewards.isEmpty();
    }

    @Nullable
    @Override
    public Map<String, String> getTargeting() {
        return targeting;
    }

    @Nullable
    @Override
    public JSONObject getCustomData() {
        return rawBid == null ? null : rawBid.optJSONObject("ext");
    }

    /** Past the time the server lets the bid be held (exp, s); a bid without exp keeps. */
    @Override
    public boolean isExpired() {
        int exp = rawBid == null ? 0 : rawBid.optInt("exp");
        return exp > 0 && System.currentTimeMillis() - receivedAt > exp * 1000L;
    }

    @Nullable
    @Override
    public AdDescriptor withSize(int width, int height) {
        MelvoViaBid sized = copy(this, targeting);
        sized.width = width;
        sized.height = height;
        return sized;
    }

    @Nullable
    @Override
    public String getContent() {
        return creative;
    }

    @Override
    public boolean allowsAutoClickTracking() {
        return acttEnabled;
    }

    @NonNull
    @Override
    public String toString() {
        return "MelvoViaBid{id=" + id + ", impressionId=" + impressionId + ", seat=" + seat + ", price=" + price
                + ", status=" + status + ", size=" + width + "x" + height + "}";
    }

    /**
     * One bidder's line of the answer's summary: its name, bid, and the error it gave (code 0:
     * none).
     */
    public static final class Summary {
        @Nullable public String bidder;
        public double bid;
        public int code;
        @Nullable public String message;

        @NonNull
        public static Summary fromJson(@NonNull JSONObject json) {
            Summary summary = new Summary();
            summary.bidder = json.optString("bidder", null);
            summary.bid = json.optDouble("bid", 0.0);
            summary.code = json.optInt("errorCode");
            summary.message = json.optString("errorMessage", null);
            return summary;
        }
    }
}
