package network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.AdError;

/**
 * Sends the ad requests and hands their answers back on the main thread.
 */
public interface AdFetcher {

    void sendRequest(@NonNull NetworkRequest request, @NonNull SuccessListener success, @NonNull ErrorListener error);

    /** Drops the answers of the requests with this tag that are still running. */
    void cancelRequests(@NonNull String tag);

    interface SuccessListener {
        /** The answer as a JSONObject. */
        void onSuccess(@Nullable Object data);
    }

    interface ErrorListener {
        void onError(@NonNull AdError error);
    }
}
