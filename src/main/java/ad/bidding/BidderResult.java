/*
 * Holds the outcome of one bid load: the ad response on success, the error on failure, and network
 * details.
 */
package ad.bidding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.models.POBAdResponse;

import common.AdError;

import network.NetworkResult;

public final class BidderResult<T extends AdDescriptor> {

    /** Ad response object. */
    @Nullable
    public POBAdResponse<T> adResponse;

    /** Ad error. */

    @Nullable
    public AdError error;

    /**
     * Network result.
     */

    @Nullable
    public NetworkResult networkResult;

    @NonNull
    @Override
    public final String toString() {
        // All three fields are printed, so a result carrying both a response and an error shows
        // both.
        return "POBBidderResult{" + "adResponse=" + adResponse + ", error=" + error + ", networkResult=" + networkResult + '}';
    }
}
