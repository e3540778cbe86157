package ad.video;

import androidx.annotation.NonNull;

import ad.common.TrackingEvent;

/**
 * Told of a playing video's progress (s) and its tracked events.
 */
public interface VideoEventListener {
    void onVideoStateChanged(@NonNull TrackingEvent trackingEvent);

    void onTimeUpdate(int seconds);
}
