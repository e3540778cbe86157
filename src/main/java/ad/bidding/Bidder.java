package ad.bidding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.models.POBAdResponse;

import java.util.HashMap;

/** Interface to load ad. */
public interface Bidder<T extends AdDescriptor> {

    /**
     * Loads ad.
     */
    void loadAd();

    /**
     * Set loader listener.
     *
     * @param listener Interface which returns response on ad load success and failure.
     */
    void setListener(@Nullable BidLoadListener<T> listener);

    /**
     * Returns ad adId.
     *
     * @return String ad adId.
     */
    @Nullable
    String getAdId();

    /**
     * Raw HashMap, so keys and values are untyped and callers must cast them. It must never be
     * null.
     */
    @NonNull
    HashMap getExtras();

    /** Releases the resources. */
    void destroy();

    /**
     * Returns {@link com.pubmatic.sdk.common.models.POBAdResponse} if available.
     *
     * @return POBAdResponse if available, null otherwise.
     */
    @Nullable
    POBAdResponse<T> getAdResponse();
}
