package ad.tracking;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.log.POBLog;

import ad.common.TrackingEvent;

/**
 * Records the tracked events of one bid's ad.
 */
public final class AdTracker {
    @NonNull
    public final Args args;

    public AdTracker(@NonNull Args args) {
        this.args = args;
    }

    public void trackEvent(@NonNull TrackingEvent event) {
        POBLog.debug("AdTracker", "%s: %s", args, event);
    }

    /** What a tracker is made for. */
    public interface Args {
    }
}
