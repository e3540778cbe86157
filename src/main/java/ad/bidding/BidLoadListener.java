package ad.bidding;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.models.POBAdResponse;

import common.AdError;

/** Callback for receiving callbacks related to loading of ad. */

@MainThread
public interface BidLoadListener<T extends AdDescriptor> {

    /**
     * Called when Bidder receive successful response.
     *
     * @param bidder Requester.
     * @param response Ad response.
     */

    void onLoadSucceeded(@NonNull Bidder<T> bidder, @NonNull POBAdResponse<T> response);

    /**
     * Called when Bidder receive failure response.
     *
     * @param bidder Requester.
     * @param error Ad error object.
     */

    void onLoadFailed(@NonNull Bidder<T> bidder, @NonNull AdError error);
}
